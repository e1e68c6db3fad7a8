/*
 * Notification carrying a task comment, with an Event telling Created apart from Mentioned.
 */
package com.quadaro.meistertask.notifications

data class NotificationTaskComment (
    override val metadata: Notification.Metadata,
    val comment: Task.Data.Comment,
    val event: Event,
): Notification {
    enum class Event { Created, Mentioned }
}
