package com.quadaro.notifications.usecase

/**
 * Marks the notifications about one discussion as read.
 */
interface MarkDiscussionNotificationsAsReadUseCase {
    suspend operator fun invoke(discussionToken: String)
}
