package notificationresources

import com.quadaro.notifications.R

/**
 * String ids of the notification screen: note role labels and the first-run popover.
 */
object NotificationStrings {
    @JvmField val roleAdmin = R.string.notification_role_admin
    @JvmField val roleMember = R.string.notification_role_member
    @JvmField val roleCommenter = R.string.notification_role_commenter
    @JvmField val roleViewer = R.string.notification_role_viewer
    @JvmField val popoverTitle = R.string.notification_popover_title
    @JvmField val popoverMessage = R.string.notification_popover_message
}
