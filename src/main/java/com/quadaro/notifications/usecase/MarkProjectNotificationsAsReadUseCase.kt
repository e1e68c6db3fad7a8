package com.quadaro.notifications.usecase

/**
 * Marks the notifications about one project as read.
 */
interface MarkProjectNotificationsAsReadUseCase {
    suspend operator fun invoke(projectToken: String)
}
