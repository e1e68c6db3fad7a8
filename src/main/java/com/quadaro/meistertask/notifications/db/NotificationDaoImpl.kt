package com.quadaro.meistertask.notifications.db

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.cash.sqldelight.Query
import co.touchlab.kermit.Logger
import com.quadaro.meistertask.notifications.NotificationTarget
import com.quadaro.meistertask.notifications.NotificationsFilter
import com.quadaro.meistertask.notifications.service.api.model.ApiTargetType
import entity.NotificationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import q8.NotificationQueries

class NotificationDaoImpl(
    private val notificationQueries: NotificationQueries,
    private val logger: Logger,
) : NotificationDao {
    override fun pagingSource(filters: List<NotificationsFilter>): PagingSource<Long, NotificationEntity> =
        NotificationPagingSource(notificationQueries, filters)

    override suspend fun markAsRead(target: NotificationTarget) {
        logger.d { "Marking notifications of $target as read" }
        val type = when (target) {
            is NotificationTarget.Task -> ApiTargetType.Task
            is NotificationTarget.Discussion -> ApiTargetType.Discussion
            is NotificationTarget.Project -> ApiTargetType.Project
        }
        notificationQueries.withTransaction {
            notificationQueries.markAsRead(type.value, target.token)
        }
    }

    /**
     * Project and Note choose the products shown; Unread and Mention narrow them down. Each page
     * starts below the previous page's last timestamp, and any change of the table invalidates
     * the source.
     */
    private class NotificationPagingSource(
        private val queries: NotificationQueries,
        filters: List<NotificationsFilter>,
    ) : PagingSource<Long, NotificationEntity>() {
        private val products = filters.mapNotNull {
            when (it) {
                NotificationsFilter.Project -> Product.MT.name
                NotificationsFilter.Note -> Product.MN.name
                else -> null
            }
        }
        private val unreadOnly = NotificationsFilter.Unread in filters
        private val mentionsOnly = NotificationsFilter.Mention in filters

        private var query: Query<NotificationEntity>? = null
        private val listener = Query.Listener { invalidate() }

        init {
            registerInvalidatedCallback {
                query?.removeListener(listener)
                query = null
            }
        }

        override suspend fun load(params: LoadParams<Long>): LoadResult<Long, NotificationEntity> =
            withContext(Dispatchers.IO) {
                val pageQuery = queries.selectPage(products, unreadOnly, mentionsOnly, params.key, params.loadSize.toLong())
                if (query == null) {
                    query = pageQuery
                    pageQuery.addListener(listener)
                }
                val rows = pageQuery.executeAsList()
                LoadResult.Page(
                    data = rows,
                    prevKey = null,
                    nextKey = rows.lastOrNull()?.timestamp?.takeIf { rows.size == params.loadSize },
                )
            }

        override fun getRefreshKey(state: PagingState<Long, NotificationEntity>): Long? = null
    }
}
