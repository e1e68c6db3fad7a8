package com.quadaro.meistertask.notifications

import kotlinx.coroutines.flow.Flow

/**
 * The notification service as the app reads it.
 */
interface NotificationRepository {
    /** The number of unread notifications, again on every change. */
    fun count(): Flow<NotificationResult<Long>>

    /** Marks every notification about [target] as read. */
    suspend fun markAsRead(target: NotificationTarget)

    /** Marks the notification [id] as read. */
    suspend fun markAsRead(id: Long)

    /** Marks the notification [id] as unread again. */
    suspend fun markAsUnread(id: Long)
}
