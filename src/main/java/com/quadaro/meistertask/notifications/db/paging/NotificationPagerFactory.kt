/*
 * Builds a flow of notification pages that reads from the local database while a remote mediator
 * fills that database from the backend. Each createPagingData call makes a new invalidating source
 * factory and stores it in a delegated property, which invalidates the factory it replaces. It
 * passes the same factory's invalidate to the mediator and returns the pager's flow through
 * pagerFlow.
 */
package com.quadaro.meistertask.notifications.db.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import com.quadaro.meistertask.notifications.NotificationsFilter
import com.quadaro.meistertask.notifications.db.NotificationDao
import com.quadaro.meistertask.notifications.service.NotificationService
import app.api.NetworkMonitor
import entity.NotificationEntity
import kotlinx.coroutines.flow.Flow
import co.touchlab.kermit.Logger as AppLogger
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Factory which is responsible for creating instance of the paging data class [Pager].
 *
 * @property service Service to fetch notifications from backend.
 * @property dao Database access to store and query data.
 * @property logger Logger to write debug logs.
 * @property networkMonitor Monitors connectivity.
 */
class NotificationPagerFactory(
    private val service: NotificationService,
    private val dao: NotificationDao,
    private val logger: AppLogger,
    private val networkMonitor: NetworkMonitor,
) {

    /**
     * Holds the factory from the latest createPagingData call. It starts as null, and assigning a
     * new factory invalidates the previous one.
     */
    private var pagingSourceFactory: InvalidatingPagingSourceFactory<Long, NotificationEntity>? by PagingSourceObserver()

    private fun createPagingSource(filters: List<NotificationsFilter>): PagingSource<Long, NotificationEntity> {
        return dao.pagingSource(filters)
    }

    @OptIn(ExperimentalPagingApi::class)
    fun createPagingData(
        filters: List<NotificationsFilter>,
        size: Int,
    ): Flow<NotificationsPage<NotificationEntity>> {
        // Every source this factory creates queries the dao with these same filters, so a reload
        // after invalidation still shows only matching rows.
        val pagingSourceFactory = InvalidatingPagingSourceFactory {
            createPagingSource(filters)
        }

        // This assignment fires PagingSourceObserver, invalidating the sources from the previous
        // call.
        this.pagingSourceFactory = pagingSourceFactory

        // The mediator gets this factory's invalidate so an empty remote page forces the
        // database-backed source to reload.
        val remoteMediator = PagingMediator(
            service = service,
            notificationDao = dao,
            networkMonitor = networkMonitor,
            filters = filters,
            logger = logger,
            invalidate = pagingSourceFactory::invalidate,
        )

        // The first load and each later page both use size, so a size of 20 loads 20 rows at a
        // time.
        val pager = Pager(
            config = PagingConfig(
                pageSize = size,
                enablePlaceholders = false,
                initialLoadSize = size,
            ),
            initialKey = null,
            remoteMediator = remoteMediator,
            pagingSourceFactory = pagingSourceFactory,
        )

        return pager.pagerFlow(logger)
    }

    // Invalidates the previous factory whenever a new one replaces it.
    private class PagingSourceObserver :
        ObservableProperty<InvalidatingPagingSourceFactory<Long, NotificationEntity>?>(null) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: InvalidatingPagingSourceFactory<Long, NotificationEntity>?,
            newValue: InvalidatingPagingSourceFactory<Long, NotificationEntity>?,
        ) {
            // oldValue is null on the first assignment, so nothing is invalidated then.
            oldValue?.invalidate()
        }
    }
}
