/*
 * Notification granting a note role (Admin, Member, Commenter or Viewer). It carries no event
 * field.
 */
package com.quadaro.meistertask.notifications

data class NotificationNoteMembership (
    override val metadata: Notification.Metadata,
    val note: Note,
    val role: Role,
): Notification {
    enum class Role { Admin, Member, Commenter, Viewer }
}
