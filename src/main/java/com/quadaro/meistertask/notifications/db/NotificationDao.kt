package com.quadaro.meistertask.notifications.db

import androidx.paging.PagingSource
import com.quadaro.meistertask.notifications.NotificationTarget
import com.quadaro.meistertask.notifications.NotificationsFilter
import entity.NotificationEntity

/**
 * The stored notifications.
 */
interface NotificationDao {
    /** Pages of the notifications that pass [filters], newest first, keyed by timestamp. */
    fun pagingSource(filters: List<NotificationsFilter>): PagingSource<Long, NotificationEntity>

    /** Marks every stored notification about [target] as read. */
    suspend fun markAsRead(target: NotificationTarget)
}
