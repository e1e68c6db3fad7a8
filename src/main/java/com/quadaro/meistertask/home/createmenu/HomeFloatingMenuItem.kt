/*
 * Lists the floating create menu's entries, pairing each with an icon and a title resource id;
 * declaration order fixes each entry's ordinal.
 */
package com.quadaro.meistertask.home.createmenu

import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.meistertask.home.HomeStrings

enum class HomeFloatingMenuItem(val icon: Int, val title: Int) {
    NewNote(DrawableIds.noteIcon, HomeStrings.noteTitle),
    NewProjectGroup(DrawableIds.projectGroupIcon, HomeStrings.projectGroupTitle),
    NewProject(DrawableIds.projectIcon, HomeStrings.projectTitle),
    NewTask(DrawableIds.taskIcon, HomeStrings.taskTitle),
}
