package com.quadaro.notifications.usecase

/**
 * Marks the notifications about one task as read.
 */
interface MarkTaskNotificationsAsReadUseCase {
    suspend operator fun invoke(taskToken: String)
}
