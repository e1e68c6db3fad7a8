package com.quadaro.shared

/**
 * Small icons of the app's notifications, one for each kind of notification.
 */
object NotificationIcons {
    @JvmField val commentMention = R.drawable.ic_notification_mention
    @JvmField val commentPosted = R.drawable.ic_notification_comment
    @JvmField val commentReaction = R.drawable.ic_notification_vote
    @JvmField val checkmark = R.drawable.ic_notification_completed
    @JvmField val taskAssigned = R.drawable.ic_notification_assigned
    @JvmField val taskDue = R.drawable.ic_task_due
    @JvmField val taskTrashed = R.drawable.ic_notification_trashed
}
