package com.quadaro.meistertask.notifications.db.paging

import androidx.paging.Pager
import co.touchlab.kermit.Logger
import kotlinx.coroutines.flow.Flow

/**
 * The pager's data as page snapshots (see [PaginationHelper]).
 */
fun <K : Any, T : Any> Pager<K, T>.pagerFlow(logger: Logger): Flow<NotificationsPage<T>> =
    PaginationHelper(flow, logger).observe()
