package com.quadaro.meistertask.notifications.db

import com.quadaro.meistertask.notifications.service.api.model.ApiNotificationCount
import kotlinx.coroutines.flow.Flow

/**
 * The notification counts: the server's per product, and the store's own unread total.
 */
interface NotificationCountDao {
    /** The server's unread count over all products, again on every change. */
    fun observeRemoteCount(): Flow<Long>

    /** Stores the server's counts, one row per product. */
    suspend fun replaceRemoteCount(count: List<ApiNotificationCount>)

    /** The number of unread notifications in the store, again on every change. */
    fun observeCount(): Flow<Long>
}
