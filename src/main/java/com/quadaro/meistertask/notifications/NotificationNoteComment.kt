/*
 * Notification carrying a note discussion comment, with an Event telling Created apart from
 * Mentioned.
 */
package com.quadaro.meistertask.notifications

data class NotificationNoteComment(
    override val metadata: Notification.Metadata,
    val comment: Note.Discussion.Comment,
    val event: Event
): Notification {
    enum class Event { Created, Mentioned }
}
