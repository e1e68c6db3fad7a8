package com.quadaro.meistertask.notifications.db.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import com.quadaro.meistertask.notifications.NotificationsFilter
import com.quadaro.meistertask.notifications.db.NotificationDao
import com.quadaro.meistertask.notifications.db.fetchNotifications
import com.quadaro.meistertask.notifications.service.NotificationService
import com.quadaro.meistertask.notifications.service.api.model.NotificationsPage
import app.api.NetworkMonitor
import com.quadaro.meistertask.notifications.utils.ensureConnected
import entity.NotificationEntity
import co.touchlab.kermit.Logger as AppLogger
import java.util.concurrent.CancellationException

/**
 * Paging mediator which is responsible for fetching additional pages when needed.
 *
 * @property service Service to fetch notifications.
 * @property notificationDao Database access to store / query data.
 * @property networkMonitor Monitors connectivity.
 * @property filters List of filters which needs to be applied to database and backend requests.
 * @property logger Logger which is used to write debug logs.
 * @property invalidate Invalidates the current paging source when an empty page is received.
 */
@OptIn(ExperimentalPagingApi::class)
class PagingMediator(
    private val service: NotificationService,
    private val notificationDao: NotificationDao,
    private val networkMonitor: NetworkMonitor,
    private val filters: List<NotificationsFilter>,
    private val logger: AppLogger,
    private val invalidate: () -> Unit,
) : RemoteMediator<Long, NotificationEntity>() {

    private suspend fun fetch(
        pageParams: NotificationPageParams,
    ): NotificationsPage {
        val page = fetchNotifications(service, pageParams)
        logger.d { "Receive new remote notifications $page" }

        return page
    }

    private fun toErrorResult(error: Throwable): MediatorResult {
        // Cancellation is rethrown, not turned into an Error result, so coroutine cancellation
        // still propagates.
        if (error is CancellationException) {
            throw error
        }
        logger.e(error) { "Paging mediator error" }
        return MediatorResult.Error(error)
    }

    override suspend fun load(loadType: LoadType, state: PagingState<Long, NotificationEntity>): MediatorResult {
        return try {
            // Anything thrown from here on is caught below and reported as an Error result.
            networkMonitor.ensureConnected()

            val offset = when (loadType) {
                LoadType.REFRESH -> null
                // Prepend never fetches. Pages are only added after the last loaded item.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    // Without a loaded item or its timestamp there is no offset to page from.
                    // Pagination is not ended, so a later append can still fetch.
                    val lastItem = state.lastItemOrNull() ?: return MediatorResult.Success(endOfPaginationReached = false)
                    lastItem.timestamp ?: return MediatorResult.Success(endOfPaginationReached = false)
                }
            }

            val pageParams = NotificationPageParams(
                offset = offset,
                pageSize = state.config.pageSize,
                filters = filters,
                isRefresh = loadType == LoadType.REFRESH,
            )

            val page = fetch(pageParams)

            // The pager reads from the database, so fetched rows only appear once written here.
            notificationDao.insertPage(pageParams, page.notifications)
            // An empty page may leave the table unchanged. The source is invalidated explicitly so
            // the list still reloads.
            if (page.notifications.isEmpty()) { invalidate() }

            // Pagination ends only when the page has no next value. An empty page with a next
            // value keeps appending.
            val isEnd = page.next == null
            logger.d { "Fetched next page size=${page.notifications.size} isEnd=$isEnd" }

            MediatorResult.Success(endOfPaginationReached = isEnd)
        } catch (error: Throwable) {
            toErrorResult(error)
        }
    }
}
