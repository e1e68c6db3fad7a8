/*
 * Keeps the service's notifications in the local SQLDelight table and pages them back out. Each
 * write turns API notifications into NotificationEntity rows inside a transaction and relies on
 * the queries' table notifications to update observers. Reads go through a PagingSource that
 * filters as the service request does and invalidates itself whenever the table changes. Marking
 * by target matches the target type and token that toEntity writes, so the two must keep using the
 * same values.
 */
package com.quadaro.meistertask.notifications.db

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.cash.sqldelight.Query
import co.touchlab.kermit.Logger
import com.quadaro.meistertask.notifications.NotificationTarget
import com.quadaro.meistertask.notifications.NotificationsFilter
import com.quadaro.meistertask.notifications.db.paging.NotificationPageParams
import com.quadaro.meistertask.notifications.service.api.model.ApiNoteAccessRequest
import com.quadaro.meistertask.notifications.service.api.model.ApiNoteComment
import com.quadaro.meistertask.notifications.service.api.model.ApiNoteDiscussion
import com.quadaro.meistertask.notifications.service.api.model.ApiNoteMembership
import com.quadaro.meistertask.notifications.service.api.model.ApiNotification
import com.quadaro.meistertask.notifications.service.api.model.ApiProjectRight
import com.quadaro.meistertask.notifications.service.api.model.ApiTargetEnum
import com.quadaro.meistertask.notifications.service.api.model.ApiTargetType
import com.quadaro.meistertask.notifications.service.api.model.ApiTask
import com.quadaro.meistertask.notifications.service.api.model.ApiTaskAttachment
import com.quadaro.meistertask.notifications.service.api.model.ApiTaskChecklistItem
import com.quadaro.meistertask.notifications.service.api.model.ApiTaskComment
import java.time.Instant
import entity.NotificationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationDaoImpl(
    private val notificationQueries: NotificationQueries,
    private val logger: Logger,
) : NotificationDao {
    override fun pagingSource(filters: List<NotificationsFilter>): PagingSource<Long, NotificationEntity> =
        NotificationPagingSource(notificationQueries, filters)

    /**
     * The target kind becomes the same ApiTargetType value that toEntity writes for task,
     * discussion and project rows. Only rows of that kind with that token change.
     */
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

    override suspend fun setRead(id: Long, isRead: Boolean) {
        notificationQueries.withTransaction { notificationQueries.setRead(isRead, id) }
    }

    /**
     * INSERT OR REPLACE keys on id, so a notification seen again overwrites its earlier row,
     * including its read state. Nothing is removed first.
     */
    override suspend fun insert(params: NotificationPageParams, notifications: List<ApiNotification>) {
        notificationQueries.withTransaction {
            notifications.forEach { notificationQueries.insert(it.toEntity()) }
        }
    }

    /**
     * The delete and the inserts share one transaction, so readers never see the table emptied
     * between them. A refresh with 20 notifications leaves at most those 20 rows.
     */
    override suspend fun insertPage(params: NotificationPageParams, notifications: List<ApiNotification>) {
        logger.d { "Storing ${notifications.size} notifications, refresh=${params.isRefresh}" }
        notificationQueries.withTransaction {
            if (params.isRefresh) notificationQueries.deleteAll()
            notifications.forEach { notificationQueries.insert(it.toEntity()) }
        }
    }

    override suspend fun delete(id: Long) {
        notificationQueries.withTransaction { notificationQueries.delete(id) }
    }

    /**
     * Note notifications belong to MN, the others to MT; comments and discussions are addressed
     * by their discussion, task items by their task.
     */
    private fun ApiNotification.toEntity(): NotificationEntity {
        // Each notifier kind yields a product and a triple of target type, token and title. An
        // unlisted kind throws inside the caller's transaction, so the whole page write is rolled
        // back.
        val task = ApiTargetType.Task.value
        val note = ApiTargetEnum.Note.value
        val (product, target) = when (val n = notifier) {
            is ApiTask -> Product.MT to Triple(task, n.token, n.name)
            is ApiTaskAttachment -> Product.MT to Triple(task, n.target.token, n.target.name)
            is ApiTaskChecklistItem -> Product.MT to Triple(task, n.target.token, n.target.name)
            is ApiTaskComment -> Product.MT to Triple(task, n.target.token, n.target.name)
            is ApiProjectRight -> Product.MT to Triple(ApiTargetType.Project.value, n.target.token, n.target.name)
            is ApiNoteComment -> Product.MN to Triple(ApiTargetType.Discussion.value, n.discussionToken, n.target.name)
            is ApiNoteDiscussion -> Product.MN to Triple(ApiTargetType.Discussion.value, n.discussionToken, n.target.name)
            is ApiNoteMembership -> Product.MN to Triple(note, n.target.token, n.target.name)
            is ApiNoteAccessRequest -> Product.MN to Triple(note, n.target.token, n.target.name)
            else -> error("Unknown notifier $n")
        }
        // Only note comments, note discussions, task checklist items and task comments can be
        // mentions, and only when their event is MENTION.
        val isMention = when (val n = notifier) {
            is ApiNoteComment -> n.event == ApiNoteComment.Event.MENTION
            is ApiNoteDiscussion -> n.event == ApiNoteDiscussion.Event.MENTION
            is ApiTaskChecklistItem -> n.event == ApiTaskChecklistItem.Event.MENTION
            is ApiTaskComment -> n.event == ApiTaskComment.Event.MENTION
            else -> false
        }
        // createdAt has to parse as an ISO-8601 instant, or Instant.parse throws. The resulting
        // epoch milliseconds are the sort order and the paging key.
        return NotificationEntity(
            id = id,
            product = product.name,
            target_type = target.first,
            target_token = target.second,
            title = target.third,
            avatar_url = senderAvatarUrl,
            timestamp = Instant.parse(createdAt).toEpochMilli(),
            is_mention = isMention,
            is_read = isRead,
        )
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
        /**
         * Product names are written exactly as toEntity stores them. Only Project and Note choose
         * products; Unread and Mention become the two flags below.
         */
        private val products = filters.mapNotNull {
            when (it) {
                NotificationsFilter.Project -> Product.MT.name
                NotificationsFilter.Note -> Product.MN.name
                else -> null
            }
        }
        private val unreadOnly = NotificationsFilter.Unread in filters
        private val mentionsOnly = NotificationsFilter.Mention in filters

        /**
         * The listener is attached once, to the first page's query. Every page reads the same
         * table, so that single listener covers all of them.
         */
        private var query: Query<NotificationEntity>? = null
        /**
         * Any change notification for the table invalidates this source. Paging then creates a new
         * source and reloads.
         */
        private val listener = Query.Listener { invalidate() }

        init {
            // On invalidation the listener is detached, so the invalidated source stops reacting
            // to later writes.
            registerInvalidatedCallback {
                query?.removeListener(listener)
                query = null
            }
        }

        override suspend fun load(params: LoadParams<Long>): LoadResult<Long, NotificationEntity> =
            withContext(Dispatchers.IO) {
                // params.key is null on the first load. Later it is the last timestamp of the
                // previous page, and selectPage uses it as an exclusive upper bound.
                val pageQuery = queries.selectPage(products, unreadOnly, mentionsOnly, params.key, params.loadSize.toLong())
                if (query == null) {
                    query = pageQuery
                    pageQuery.addListener(listener)
                }
                val rows = pageQuery.executeAsList()
                // nextKey is the last row's timestamp only when the page came back full; a shorter
                // page ends paging. For example, loadSize 20 with 20 rows gives the 20th row's
                // timestamp, while 12 rows give null.
                LoadResult.Page(
                    data = rows,
                    prevKey = null,
                    nextKey = rows.lastOrNull()?.timestamp?.takeIf { rows.size == params.loadSize },
                )
            }

        /**
         * Returning null makes every refresh start again from the newest notifications.
         */
        override fun getRefreshKey(state: PagingState<Long, NotificationEntity>): Long? = null
    }
}
