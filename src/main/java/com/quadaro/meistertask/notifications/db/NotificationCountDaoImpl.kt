/*
 * Reads and writes notification counts through SQLDelight queries. Each observe method turns a
 * query into a Flow that re-runs on the IO dispatcher whenever its tables change.
 * replaceRemoteCount writes all rows inside one transaction.
 */
package com.quadaro.meistertask.notifications.db

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.coroutines.mapToOne
import co.touchlab.kermit.Logger
import com.quadaro.meistertask.notifications.service.api.model.ApiNotificationCount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class NotificationCountDaoImpl(
    private val countQueries: CountQueries,
    private val notificationQueries: NotificationQueries,
    private val logger: Logger
) : NotificationCountDao {
    /**
     * Adds up the count column over all rows. With no rows the sum is 0, and rows of 2 and 3 emit
     * 5.
     */
    override fun observeRemoteCount(): Flow<Long> =
        countQueries
            .selectAll()
            .asFlow()
            .mapToList(Dispatchers.IO)
            .map { list ->
                list.sumOf { it.count }
            }

    override suspend fun replaceRemoteCount(count: List<ApiNotificationCount>) {
        logger.d {
            "Updating notification count $count"
        }
        countQueries.withTransaction {
            count.onEach {
                // Product.valueOf throws if the system name matches no constant, which rolls back
                // the whole transaction.
                countQueries.insert(
                    Product.valueOf(it.systemName.value),
                    it.mentions,
                    it.unread,
                )
            }
        }
    }

    override fun observeCount(): Flow<Long> =
        notificationQueries
            .countUnread()
            .asFlow()
            .mapToOne(Dispatchers.IO)
}
