package notificationresources

import com.quadaro.notifications.R

/**
 * String ids of the notification screen: note role labels, the first-run popover and the card
 * asking to allow notifications.
 */
object NotificationStrings {
    @JvmField val roleAdmin = R.string.notification_role_admin
    @JvmField val roleMember = R.string.notification_role_member
    @JvmField val roleCommenter = R.string.notification_role_commenter
    @JvmField val roleViewer = R.string.notification_role_viewer
    @JvmField val popoverTitle = R.string.notification_popover_title
    @JvmField val popoverMessage = R.string.notification_popover_message
    @JvmField val enableNotificationsTitle = R.string.notifications_enable_title
    @JvmField val enableNotificationsMessage = R.string.notifications_enable_message
    @JvmField val enableNotificationsConfirm = R.string.notifications_enable_confirm
    @JvmField val enableNotificationsDismiss = R.string.notifications_enable_dismiss
}
