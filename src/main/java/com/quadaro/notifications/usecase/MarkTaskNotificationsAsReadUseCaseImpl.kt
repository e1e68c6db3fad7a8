/*
 * Wraps a task token in a task target and asks the notification repository to mark that target's
 * notifications as read; Anvil binds it as the use case implementation.
 */
package com.quadaro.notifications.usecase

import com.quadaro.meistertask.notifications.NotificationRepository
import com.quadaro.meistertask.notifications.NotificationTarget
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import app.registry.AppScope

@ContributesBinding(boundType = MarkTaskNotificationsAsReadUseCase::class, scope = AppScope::class)
class MarkTaskNotificationsAsReadUseCaseImpl @Inject constructor(
    private val notificationRepository: NotificationRepository
) : MarkTaskNotificationsAsReadUseCase {
    override suspend fun invoke(taskToken: String) {
        // Failures are discarded here.
        runCatching { notificationRepository.markAsRead(NotificationTarget.Task(taskToken)) }
    }
}
