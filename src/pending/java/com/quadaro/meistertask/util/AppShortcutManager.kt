/*
 * Keeps the launcher's dynamic "new task" shortcut in line with the database. When at least one
 * project matches the open-projects condition, it publishes the shortcut; otherwise it disables
 * that shortcut id and removes all dynamic shortcuts. It does nothing below API 25, with a null
 * context, or without a ShortcutManager.
 */
package com.quadaro.meistertask.util

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.meistertask.view.taskdetail.TaskDetailActivity
import com.quadaro.shared.model.Project
import com.raizlabs.android.dbflow.sql.language.SQLite

object AppShortcutManager {

    fun updateAppShortcuts(context: Context?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return
        }
        if (context == null) {
            return
        }
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)

        if (shortcutManager != null) {

            val hasProjects = SQLite.selectCountOf().from(Project::class.java).where(Project.getOperatorForOpenProjects()).count() > 0

            if (hasProjects) {
                // Assigning dynamicShortcuts replaces the whole set. Of the two intents, the last
                // one is launched, and the dashboard, started with a cleared task, sits beneath it
                // in the back stack.
                shortcutManager.dynamicShortcuts = listOf(ShortcutInfo.Builder(context, SHORTCUT_ADD_TASK)
                        .setShortLabel(context.getString(R.string.New_Task))
                        .setLongLabel(context.getString(R.string.New_Task))
                        .setIcon(Icon.createWithResource(context, R.drawable.ic_add_circle))
                        .setIntents(arrayOf(
                                android.content.Intent(android.content.Intent.ACTION_MAIN, Uri.EMPTY, context, DashboardActivity::class.java).setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK),
                                android.content.Intent(Intent.ACTION_VIEW, Uri.EMPTY, context, TaskDetailActivity::class.java)))
                        .build()
                )
            } else {
                // Disabling also covers pinned copies of the shortcut, which then show this
                // message when tapped.
                shortcutManager.disableShortcuts(listOf(SHORTCUT_ADD_TASK), context.getString(R.string.You_need_at_least_one_project_to_add_a_new_task_))

                shortcutManager.removeAllDynamicShortcuts()
            }
        }
    }

    private val SHORTCUT_ADD_TASK = "addTask"
}
