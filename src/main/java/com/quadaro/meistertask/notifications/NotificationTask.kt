/*
 * Notification about task data, with an event of Assigned, Completed, Unblocked or Deleted.
 */
package com.quadaro.meistertask.notifications

data class NotificationTask (
    override val metadata: Notification.Metadata,
    val task: Task.Data,
    val event: Event,
): Notification {
    enum class Event { Assigned, Completed, Unblocked, Deleted }
}
