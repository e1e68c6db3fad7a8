/*
 * Notification for a note discussion, holding the discussion itself, a separate comment string,
 * and an event of Created, Mentioned or Resolved.
 */
package com.quadaro.meistertask.notifications

data class NotificationNoteDiscussion (
    override val metadata: Notification.Metadata,
    val discussion: Note.Discussion,
    val comment: String,
        val event: Event,
    ): Notification {
    enum class Event { Created, Mentioned, Resolved }
}
