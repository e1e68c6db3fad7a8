package com.quadaro.meistertask

/**
 * Strings of the app's screens and notifications, by the names their users read.
 */
object StringResources {
    /** util.DueDateNotificationUtil: the reminder's text, with the task name. */
    @JvmField val dueDateReminderText = R.string.due_date_reminder_text
    /** features.dashboard.mytasks.adapter.MyTasksTileDataProvider: the empty list. */
    @JvmField val emptyMyTasksTitle = R.string.empty_my_tasks_title
    @JvmField val emptyMyTasksMessage = R.string.empty_my_tasks_message
}
