/*
 * Keeps the launcher's "addTask" shortcut in step with the local database. When any project
 * matches the open-projects operator, the shortcut is published as the only dynamic shortcut.
 * Otherwise it is disabled and all dynamic shortcuts are removed. Calls with no context or no
 * ShortcutManager return without effect.
 */
package com.quadaro.meistertask.util

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.shared.model.Project
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * Helper class for managing launcher shortcuts
 */
object ShortcutHelper {

    /**
     * ShortcutManager exists from API 25. The annotation does not check the running version, so
     * callers must.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    fun updateShortcuts(context: Context?) {
        if (context == null) {
            return
        }

        val shortcutManager = context.getSystemService(ShortcutManager::class.java) ?: return

        val ownedProjectSum = SQLite.select()
            .from(Project::class.java)
            .where(Project.getOperatorForOpenProjects())
            .count()

        if (ownedProjectSum > 0) {
            // The last intent, TaskDetailActivity, is the one the user sees. DashboardActivity,
            // started with FLAG_ACTIVITY_CLEAR_TASK, sits beneath it in the back stack.
            val shortcut = ShortcutInfo.Builder(context, "addTask")
                .setShortLabel(context.getString(R.string.shortcut_add_task))
                .setLongLabel(context.getString(R.string.shortcut_add_task))
                .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_add_task))
                .setIntents(
                    arrayOf(
                        Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, DashboardActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK),
                        Intent(Intent.ACTION_VIEW, Uri.EMPTY, context, TaskDetailActivity::class.java)
                    )
                )
                .build()

            shortcutManager.dynamicShortcuts = listOf(shortcut)
        } else {
            // Disabling also affects pinned copies, which then show the disabled message when
            // tapped.
            shortcutManager.disableShortcuts(listOf("addTask"), context.getString(R.string.shortcut_disabled))
            shortcutManager.removeAllDynamicShortcuts()
        }
    }
}
