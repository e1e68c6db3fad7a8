/*
 * Exercises the notification store on an in-memory SQLite database through SQLDelight. Rows are
 * inserted directly and read back through the DAO's paging source in pages of two. Counting and
 * marking as read go through NotificationRepositoryImpl. A second test checks that remote counts
 * from several origins are summed. It also checks that a batch containing an origin the store
 * cannot map fails as a whole and leaves the earlier total. Each test instance builds its own
 * driver, so tests share no rows.
 */
package com.quadaro.meistertask.notifications.db

import androidx.paging.PagingSource
import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import co.touchlab.kermit.Logger
import com.quadaro.meistertask.notifications.NotificationTarget
import com.quadaro.meistertask.notifications.NotificationsFilter
import com.quadaro.meistertask.notifications.internal.NotificationRepositoryImpl
import com.quadaro.meistertask.notifications.service.OriginGetNotificationCountsV1
import com.quadaro.meistertask.notifications.service.api.model.ApiNotificationCount
import entity.NotificationEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NotificationStoreTest {
    // JDBC looks its drivers up once a process; a Robolectric test may have done so in its own class loader.
    init { Class.forName("org.sqlite.JDBC") }

    /**
     * IN_MEMORY gives a database that lives only as long as this driver, and the schema has to be
     * created before any query runs.
     */
    private val driver = JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY).also {
        NotificationDatabase.Schema.create(it)
    }
    /**
     * Count rows hold an enum column, which EnumColumnAdapter maps to and from the enum's name.
     */
    private val database = NotificationDatabase(driver, CountAdapter = Count.Adapter(EnumColumnAdapter()))
    private val dao = NotificationDaoImpl(database.notificationQueries, Logger)
    private val countDao = NotificationCountDaoImpl(database.countQueries, database.notificationQueries, Logger)
    private val repository = NotificationRepositoryImpl(dao, countDao)

    /**
     * Inserts a row straight into the table with type task, the title n plus the id, no avatar and
     * the given time; the trailing false leaves it unread.
     */
    private fun store(id: Long, product: Product, token: String, time: Long, mention: Boolean = false) =
        database.notificationQueries.insert(
            NotificationEntity(id, product.name, "task", token, "n$id", null, time, mention, false),
        )

    /**
     * Loads one page of two rows from the filtered paging source; a null key starts at the newest
     * row and a page's nextKey continues after it. The cast throws if the source returns anything
     * other than a page.
     */
    private fun load(filters: List<NotificationsFilter>, key: Long? = null) = runBlocking {
        dao.pagingSource(filters).load(PagingSource.LoadParams.Refresh(key, 2, false))
            as PagingSource.LoadResult.Page<Long, NotificationEntity>
    }

    @Test
    fun listsStoredNotificationsNewestFirstAndMarksThemRead() = runBlocking {
        store(1, Product.MT, "a", time = 100)
        store(2, Product.MT, "b", time = 300, mention = true)
        store(3, Product.MN, "a", time = 200)
        store(4, Product.MT, "a", time = 50)

        // Ordered by time, newest first: row 2 (300), row 3 (200), then row 1 (100) and row 4 (50)
        // on the next page.
        val first = load(NotificationsFilter.defaultFilters)
        assertEquals(listOf(2L, 3L), first.data.map { it.id })
        assertEquals(listOf(1L, 4L), load(NotificationsFilter.defaultFilters, first.nextKey).data.map { it.id })
        // mentionAndProject keeps only row 2, the single mention. The Project filter alone also
        // returns row 1, the next Product.MT row, and leaves out row 3 of Product.MN.
        assertEquals(listOf(2L), load(NotificationsFilter.mentionAndProject).data.map { it.id })
        assertEquals(listOf(2L, 1L), load(listOf(NotificationsFilter.Project)).data.map { it.id })

        assertEquals(4L, repository.count().first().value)
        // Marking task a read affects rows 1, 3 and 4 whatever their product, so only row 2 stays
        // unread and counted.
        repository.markAsRead(NotificationTarget.Task("a"))
        assertEquals(1L, repository.count().first().value)
        assertEquals(listOf(2L), load(NotificationsFilter.allUnread).data.map { it.id })
    }

    @Test
    fun remoteCountsAreSummedAndAnUnknownProductWritesNone() = runBlocking {
        // Unread values are summed across origins, 3 plus 2 giving 5; the mention count of 1 does
        // not enter the total.
        countDao.replaceRemoteCount(
            listOf(
                ApiNotificationCount(OriginGetNotificationCountsV1.MT, mentions = 1, unread = 3),
                ApiNotificationCount(OriginGetNotificationCountsV1.MN, mentions = 0, unread = 2),
            ),
        )
        assertEquals(5L, countDao.observeRemoteCount().first())

        // The ALL origin makes the whole call fail, and the MT value of 9 from the same batch is
        // not kept, so the total stays 5.
        val failure = runCatching {
            countDao.replaceRemoteCount(
                listOf(
                    ApiNotificationCount(OriginGetNotificationCountsV1.MT, mentions = 0, unread = 9),
                    ApiNotificationCount(OriginGetNotificationCountsV1.ALL, mentions = 0, unread = 1),
                ),
            )
        }
        assertTrue(failure.isFailure)
        assertEquals(5L, countDao.observeRemoteCount().first())
    }
}
