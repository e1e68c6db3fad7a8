package com.quadaro.meistertask.notifications.db

import androidx.paging.PagingSource
import com.quadaro.meistertask.notifications.NotificationTarget
import com.quadaro.meistertask.notifications.NotificationsFilter
import com.quadaro.meistertask.notifications.db.paging.NotificationPageParams
import com.quadaro.meistertask.notifications.service.api.model.ApiNotification
import entity.NotificationEntity

/**
 * The stored notifications.
 */
interface NotificationDao {
    /** Pages of the notifications that pass [filters], newest first, keyed by timestamp. */
    fun pagingSource(filters: List<NotificationsFilter>): PagingSource<Long, NotificationEntity>

    /** Marks every stored notification about [target] as read. */
    suspend fun markAsRead(target: NotificationTarget)

    /** Marks the notification [id] as read or, with [isRead] false, as unread again. */
    suspend fun setRead(id: Long, isRead: Boolean)

    /** Stores [notifications] of the page [params] asked for. */
    suspend fun insert(params: NotificationPageParams, notifications: List<ApiNotification>)

    /** As [insert]; a refresh first drops what the store holds. */
    suspend fun insertPage(params: NotificationPageParams, notifications: List<ApiNotification>)

    /** Removes the notification [id]. */
    suspend fun delete(id: Long)
}
