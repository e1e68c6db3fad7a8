/*
 * Asks the notification repository to mark a discussion's notifications as read by wrapping the
 * given token in a discussion target.
 */
package com.quadaro.notifications.usecase

import com.quadaro.meistertask.notifications.NotificationRepository
import com.quadaro.meistertask.notifications.NotificationTarget
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import app.registry.AppScope

@ContributesBinding(boundType = MarkDiscussionNotificationsAsReadUseCase::class, scope = AppScope::class)
class MarkDiscussionNotificationsAsReadUseCaseImpl @Inject constructor(
    private val notificationRepository: NotificationRepository
) : MarkDiscussionNotificationsAsReadUseCase {
    override suspend fun invoke(discussionToken: String) {
        // A repository failure is caught and dropped, so the caller returns normally either way.
        runCatching { notificationRepository.markAsRead(NotificationTarget.Discussion(discussionToken)) }
    }
}
