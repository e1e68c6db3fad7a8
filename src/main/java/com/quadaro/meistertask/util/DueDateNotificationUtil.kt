/*
 * Handles due date reminder broadcasts and keeps the reminder settings in a private
 * SharedPreferences file. A broadcast carries a task id under KEY_ID, and onReceive loads that
 * task and posts a reminder when notifications are enabled. Cancelling uses the stored active
 * alarm count: alarms are matched by request codes 0 up to that count, using the extra-less intent
 * that createAlarmIntent builds for a null task. The notification offset is stored there too, with
 * a resource array entry as its default, and a negative offset counts as none.
 */
package com.quadaro.meistertask.util

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.quadaro.meistertask.ArrayResources
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.StringResources
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.util.extension.PendingIntentFlags
import com.quadaro.meistertask.util.extension.runAsync
import com.quadaro.shared.DrawableResources
import com.quadaro.shared.model.Task
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.util.NotificationCounter
import timber.log.Timber

/**
 * Receives the explicit broadcasts that createAlarmIntent targets at this class.
 */
class DueDateNotificationUtil : BroadcastReceiver() {
    /**
     * The lint check is suppressed; posting is gated only by the areNotificationsEnabled check
     * below.
     */
    @SuppressLint("MissingPermission")
    override fun onReceive(
        context: Context,
        intent: Intent?,
    ) {
        Timber.d("handle due date notification alert")
        if (intent == null) return
        if (!intent.hasExtra(KEY_ID)) return
        // -1 serves as both the fallback and a rejected value, so an id of -1 is treated as
        // missing.
        val taskId = intent.getLongExtra(KEY_ID, -1)
        if (taskId == -1L) return

        runAsync {
            // A null result, such as a task that no longer exists, ends the work without showing
            // anything.
            val task: Task? = TaskRepository.instance.loadById(taskId, true)
            Timber.d("due date task was null = ${task == null}")
            if (task == null) return@runAsync
            val notificationManager = NotificationManagerCompat.from(context)
            // When notifications are disabled, nothing is shown and nothing is retried.
            if (notificationManager.areNotificationsEnabled()) {
                showNotification(task, context)
            }
        }
    }

    companion object {
        /**
         * Name of the SharedPreferences file that holds the offset and the alarm count.
         */
        private const val PREFS_KEY_PREFIX = "com.quadaro.shared.DueDateNoificationUtil"
        /**
         * Intent extra for the task id; createAlarmIntent writes it and onReceive reads it.
         */
        private const val KEY_ID = "DueDateNoificationUtil.KEY_ID"
        private const val KEY_OFFSET = "NOTIFICATION_OFFSET"
        /**
         * Read by cancelAllAlarms; when unset it gives 0, so nothing is cancelled.
         */
        private const val KEY_COUNT = "ACTIVE_ALARMS"
        /**
         * Boolean extra set to true on notifications built by createNotification, but not on those
         * from showNotification.
         */
        const val KEY_EXTRA = "extraNotificationDue"

        private fun getPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFS_KEY_PREFIX, Context.MODE_PRIVATE)

        fun getNotificationOffset(context: Context): Long {
            val prefs = getPreferences(context)

            val defaultOffsets = context.resources.getStringArray(ArrayResources.dueDateOffsetValues)
            // The default is index 1 of dueDateOffsetValues, parsed as Long, so the array needs at
            // least two numeric entries or this throws.
            val defaultOffset = defaultOffsets[1].toLong()
            // A stored value wins over the default, even a negative one.
            return prefs.getLong(KEY_OFFSET, defaultOffset)
        }

        fun setNotificationOffset(
            context: Context,
            offset: Long,
        ) {
            val prefs = getPreferences(context)

            // The edit extension applies asynchronously by default, but the in-memory value
            // changes at once, so an immediate read sees it.
            prefs.edit {
                putLong(KEY_OFFSET, offset)
            }
            Timber.d("Set alarm offset")
        }

        /**
         * Helper method to check if a notification offset is configured.
         *
         * @param context application context
         * @return true if the stored (or default) offset is not negative, false otherwise.
         */
        fun hasNotificationOffset(context: Context): Boolean = getNotificationOffset(context) >= 0

        /**
         * Gives 0 when nothing has been stored.
         */
        private fun getActiveAlarmCount(context: Context): Int = getPreferences(context).getInt(KEY_COUNT, 0)

        private fun cancelAlarms(
            context: Context,
            numberOfAlarms: Int,
            alarmManager: AlarmManager,
        ) {
            // Request codes run from 0 to numberOfAlarms - 1; for example, a count of 3 cancels
            // alarms 0, 1 and 2.
            for (i in 0 until numberOfAlarms) {
                // Cancel previous alarm that has the same number
                cancelAlarm(context, i, alarmManager)
            }
        }

        /**
         * clear shared preferences for this sub-system
         *
         * @param context an [android.content.Context] from which to acquire a [SharedPreferences] reference.
         */
        fun clearPreferences(context: Context) = getPreferences(context).edit { clear() }

        /**
         * Cancels as many alarms as the stored active alarm count says.
         */
        fun cancelAllAlarms(context: Context) {
            // Returns quietly when the system service is not an AlarmManager; the stored count is
            // not changed either way.
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return

            cancelAlarms(context, getActiveAlarmCount(context), alarmManager)
        }

        private fun cancelAlarm(
            context: Context,
            numberOfAlarm: Int,
            alarmManager: AlarmManager,
        ) {
            // A null task gives an intent without the id extra, yet it still matches the alarm
            // with the same request code, because PendingIntent matching ignores extras.
            val intent = createAlarmIntent(context, numberOfAlarm, null)
            alarmManager.cancel(intent)
        }

        /**
         * Builds a back stack whose only entry is the task detail screen, opened by id.
         */
        private fun createTaskPendingIntent(
            taskId: Long,
            notificationId: Int,
            context: Context,
        ): PendingIntent? {
            val taskDetailActivityIntent = TaskDetailActivity.Companion.createIntentById(context, taskId)
            val stack =
                TaskStackBuilder
                    .create(context)
                    .apply {
                        addNextIntent(taskDetailActivityIntent)
                    }
            // Each notification gets its own request code, because extras do not tell
            // PendingIntents apart and different tasks could otherwise match one another.
            return stack.getPendingIntent(notificationId, PendingIntentFlags.immutableFlag())
        }

        /**
         * Unlike showNotification, this adds body text and the KEY_EXTRA marker, leaves out
         * only-alert-once, and returns the builder without posting it.
         */
        fun createNotification(
            task: Task,
            context: Context,
        ): NotificationCompat.Builder {
            // A fresh id is used here only as the PendingIntent request code, since the caller
            // does the posting.
            val notificationId = NotificationCounter(context).next()
            val pendingIntent = createTaskPendingIntent(task.internalOrRemoteId, notificationId, context)
            val builder =
                NotificationCompat
                    .Builder(context, "channel_duedate")
                    .setSmallIcon(DrawableResources.notificationIcon)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setCategory(NotificationCompat.CATEGORY_REMINDER)
                    .setContentTitle(String.format("%s", task.name))
                    .setContentText(context.resources.getString(StringResources.dueDateReminderText, task.name))
                    .setColor(ContextCompat.getColor(context, ColorResources.notificationAccent))
                    .setAutoCancel(true)
                    .addExtras(Bundle().apply { putBoolean(KEY_EXTRA, true) })
                    .setDefaults(NotificationCompat.DEFAULT_SOUND)

            // getPendingIntent may return null; the notification then has no tap action.
            if (pendingIntent != null) {
                builder.setContentIntent(pendingIntent)
            }
            return builder
        }

        fun showNotification(
            task: Task,
            context: Context,
        ) {
            // tap to open task
            val notificationId = NotificationCounter(context).next()
            // The same id serves as the request code and, below, as the notification id.
            val reopenTaskPendingIntent = createTaskPendingIntent(task.internalOrRemoteId, notificationId, context)

            val builder =
                NotificationCompat
                    .Builder(context, "channel_duedate")
                    .setSmallIcon(DrawableResources.notificationIcon)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setCategory(NotificationCompat.CATEGORY_REMINDER)
                    .setContentTitle(String.format("%s", task.name))
                    .setColor(ContextCompat.getColor(context, ColorResources.notificationAccent))
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND)

            if (reopenTaskPendingIntent != null) {
                builder.setContentIntent(reopenTaskPendingIntent)
            }

            // A new id on each call means repeated reminders stack rather than replace one
            // another.
            NotificationManagerCompat.from(context).notify(notificationId, builder.build())
            Timber.d("Notification has been shown")
        }

        private fun createAlarmIntent(
            context: Context,
            numberOfAlarm: Int,
            task: Task?,
        ): PendingIntent {
            // The id extra is added only when a task is given; onReceive reads it back and passes
            // it to loadById.
            val intent =
                Intent(context, DueDateNotificationUtil::class.java).apply {
                    if (task != null) {
                        putExtra(KEY_ID, task.internalOrRemoteId)
                    }
                }
            // numberOfAlarm is the request code, and it alone tells alarms apart, since every
            // intent targets the same component and differs only in extras.
            return PendingIntent.getBroadcast(
                context,
                numberOfAlarm,
                intent,
                PendingIntentFlags.immutableFlag(),
            )
        }
    }
}
