/*
 * Adapts the stores to the app's notification service: the count streams from the count store
 * wrapped in a result, and the read-state calls write straight to the notification store.
 */
package com.quadaro.meistertask.notifications.internal

import com.quadaro.meistertask.notifications.NotificationRepository
import com.quadaro.meistertask.notifications.NotificationResult
import com.quadaro.meistertask.notifications.NotificationTarget
import com.quadaro.meistertask.notifications.db.NotificationCountDao
import com.quadaro.meistertask.notifications.db.NotificationDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * The notification service over the notification store.
 */
internal class NotificationRepositoryImpl(
    private val notificationDao: NotificationDao,
    private val countDao: NotificationCountDao,
) : NotificationRepository {
    /**
     * Each stored count becomes a Success; an upstream failure is emitted once as an Error and
     * then the flow ends, so a collector must collect again to see further counts.
     */
    override fun count(): Flow<NotificationResult<Long>> =
        countDao.observeCount()
            .map<Long, NotificationResult<Long>> { NotificationResult.Success(it) }
            .catch { emit(NotificationResult.Error(it)) }

    override suspend fun markAsRead(target: NotificationTarget) {
        notificationDao.markAsRead(target)
    }

    override suspend fun markAsRead(id: Long) {
        notificationDao.setRead(id, true)
    }

    override suspend fun markAsUnread(id: Long) {
        notificationDao.setRead(id, false)
    }
}
