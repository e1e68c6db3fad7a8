/*
 * Drives PagingMediator against a MockWebServer through a real NetworkClient and
 * NotificationService, storing rows in an Android SQLite notification database under Robolectric.
 * First the network is reported lost, and a refresh must fail with DeviceIsOfflineException. Then
 * the network is restored and the server returns one page of two notifications with a next cursor.
 * The refresh must write both rows and report that more pages remain. The append gets the stored
 * rows as its paging state and must ask for items before the oldest row's creation time. It
 * receives an empty page, which ends pagination. state builds the PagingState the mediator reads,
 * and stored reads the table back through the default filters.
 */
package com.quadaro.meistertask.notifications.db.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import androidx.test.core.app.ApplicationProvider
import app.api.NetworkMonitor
import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import co.touchlab.kermit.Logger
import com.quadaro.meisternote.utils.DefaultBuildInfo
import com.quadaro.meistertask.notifications.NotificationsFilter
import com.quadaro.meistertask.notifications.db.NotificationDaoImpl
import com.quadaro.meistertask.notifications.db.NotificationDatabase
import com.quadaro.meistertask.notifications.service.NetworkClient
import com.quadaro.meistertask.notifications.service.NotificationService
import com.quadaro.meistertask.notifications.utils.DeviceIsOfflineException
import entity.NotificationEntity
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowNetwork
import com.quadaro.meistertask.notifications.db.Count
import kotlin.time.Duration.Companion.seconds

/** The pager's mediator: pages of the notification service, pointed at this machine, into the store. */
@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
class PagingMediatorTest {
    private val server = MockWebServer().apply { start() }
    /**
     * Points the client at the mock server with the trailing slash removed; ignoreUnknownKeys lets
     * the response bodies carry fields the models do not declare.
     */
    private val networkClient = NetworkClient(
        mtBaseUrl = { server.url("/").toString().removeSuffix("/") },
        authToken = { "tok" },
        logger = Logger,
        build = DefaultBuildInfo(version = "2.0"),
        json = Json { ignoreUnknownKeys = true },
        engine = OkHttp.create(),
        pingInterval = 30.seconds,
    )
    /**
     * A null name gives an in-memory database, created from the schema when first opened.
     */
    private val driver = AndroidSqliteDriver(NotificationDatabase.Schema, ApplicationProvider.getApplicationContext(), null)
    private val database = NotificationDatabase(driver, CountAdapter = Count.Adapter(EnumColumnAdapter()))
    private val dao = NotificationDaoImpl(database.notificationQueries, Logger)
    /**
     * A real monitor whose onLost and onAvailable the test calls directly to switch between
     * offline and online.
     */
    private val monitor = NetworkMonitor(ApplicationProvider.getApplicationContext())
    /**
     * The mentionAndProject filter chosen here is what the refresh request below carries as
     * type=MENTION; the last argument is an empty callback.
     */
    private val mediator = PagingMediator(
        NotificationService(networkClient), dao, monitor, NotificationsFilter.mentionAndProject, Logger, {},
    )
    /**
     * A page size and initial load size of 2 match the limit=2 expected in the refresh request.
     */
    private val config = PagingConfig(pageSize = 2, enablePlaceholders = false, initialLoadSize = 2)

    @After
    fun tearDown() {
        networkClient.close()
        server.shutdown()
    }

    /**
     * Wraps the given rows as one loaded page with no anchor position; called with nothing, it
     * describes an empty pager as on a first refresh.
     */
    private fun state(vararg items: NotificationEntity) = PagingState<Long, NotificationEntity>(
        listOf(PagingSource.LoadResult.Page(items.toList(), null, null)), null, config, 0,
    )

    /**
     * Reads up to ten stored rows through the default filters, newest first.
     */
    private fun stored() = runBlocking {
        (dao.pagingSource(NotificationsFilter.defaultFilters).load(PagingSource.LoadParams.Refresh(null, 10, false))
            as PagingSource.LoadResult.Page).data
    }

    @Test
    fun refreshStoresTheFirstPageAndAppendAsksForOlderOnes() = runBlocking {
        // ShadowNetwork supplies a Network object for the callbacks, and reusing id 1 lets
        // onAvailable below report the same network as back.
        monitor.onLost(ShadowNetwork.newInstance(1))
        assertTrue((mediator.load(LoadType.REFRESH, state()) as MediatorResult.Error).throwable is DeviceIsOfflineException)
        monitor.onAvailable(ShadowNetwork.newInstance(1))
        // The first item is a task-comment mention with an avatar, the second an already-read
        // note-discussion resolve, and next is the cursor for a later page.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"notifications":[
            {"id":1,"created_at":"2024-05-01T10:00:00Z","sender_avatar_url":"a.png","notifier":{"type":"task_comment",
             "event":"MENTION","id":9,"text":"hi","mentions":[{"id":3}],"attachments":[],
             "target":{"id":4,"name":"Write plan","token":"tk4"}}},
            {"id":2,"created_at":"2024-04-30T10:00:00Z","is_read":true,"notifier":{"type":"note_discussion",
             "event":"RESOLVE","comment_text":"ok","comment_token":"c","discussion_token":"d7","mentions":[],
             "target":{"id":5,"name":"Notes","token":"n5"}}}],"next":"p2"}"""))

        val refresh = mediator.load(LoadType.REFRESH, state()) as MediatorResult.Success

        // Because the response carries a next cursor, the mediator reports that more pages remain.
        assertEquals(false, refresh.endOfPaginationReached)
        val request = server.takeRequest()
        // Filter and config turn into the query: status ALL, type MENTION, origin ALL, limit 2.
        assertEquals("/api/notification-service/v2/notifications?status=ALL&type=MENTION&origin=ALL&limit=2", request.path)
        assertEquals("Bearer tok", request.getHeader("Authorization"))
        val rows = stored()
        // The task comment is stored as kind task under its target's token and name, with its
        // avatar and the mention flag set. The discussion is stored as kind discussion under its
        // discussion token, with origin MN, no avatar and the read flag taken from is_read. Both
        // times are the creation timestamps in epoch milliseconds.
        assertEquals(
            listOf(
                NotificationEntity(1, "MT", "task", "tk4", "Write plan", "a.png", 1714557600000, true, false),
                NotificationEntity(2, "MN", "discussion", "d7", "Notes", null, 1714471200000, false, true),
            ),
            rows,
        )

        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"notifications":[]}"""))
        // The stored rows become the paging state, so the append's cursor comes from the last,
        // oldest of them.
        val append = mediator.load(LoadType.APPEND, state(*rows.toTypedArray())) as MediatorResult.Success

        assertEquals(true, append.endOfPaginationReached)
        // before carries row 2's creation time in the same form the server sent it.
        assertEquals("2024-04-30T10:00:00Z", server.takeRequest().requestUrl!!.queryParameter("before"))
        // The empty page adds nothing and leaves both rows in place.
        assertEquals(2, stored().size)
    }
}
