/*
 * Display data for one recent entry, with optional subtitle and icon, tagged as a task, project or
 * note.
 */
package com.quadaro.meistertask.home.widgets.recents.model

import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.ui.icon.Icon

data class RecentItemVisual(
    val identifier: Identifier,
    val title: String,
    val subTitle: String?,
    val type: Type,
    val icon: Icon?,
) {
    enum class Type { TASK, PROJECT, NOTE }
}
