/*
 * Notification for a reaction to a task comment, where type is one of five reaction kinds.
 */
package com.quadaro.meistertask.notifications

data class NotificationTaskCommentReaction (
    override val metadata: Notification.Metadata,
    val comment: Task.Data.Comment,
    val type: Type,
): Notification {
    enum class Type { Like, Heart, Joy, Sad, Rocket }
}
