/*
 * Runs MyTasksSyncOperation for guest tasks only against a MockWebServer that answers two pages,
 * then reads the second request's variables. That request carries the first page's guest cursor
 * and still asks for neither assigned nor pinned tasks. Before each test the DBFlow database is
 * initialised and Firebase Remote Config gets the app's defaults, ahead of the SyncConfig the test
 * builds from that instance. The result is awaited through onMainLooper.
 */
package com.quadaro.meistertask.sync.operation.mytasks

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo.ApolloClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.shared.R
import com.quadaro.shared.util.RemoteConfig
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.DbConfigFactory

/** The My tasks sync pages through the server's task lists. */
@RunWith(RobolectricTestRunner::class)
class MyTasksSyncOperationTest {
    private val server = MockWebServer().apply { start() }

    @Before
    fun startDatabase() {
        val config = DatabaseConfig.builder(AppDatabase::class.java)
            .databaseName("MeisterTaskDb")
            .modelNotifier(DbConfigFactory.create())
            .build()
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext()).addDatabaseConfig(config).build())
        // The defaults are in place before the SyncConfig is built from the same instance.
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults)
    }

    @After
    fun tearDown() {
        server.shutdown()
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    @Test
    fun aGuestOnlySyncAsksForGuestTasksAloneOnEveryPage() {
        // A dispatcher answers every request and keeps count in page, instead of serving a fixed
        // queue of replies.
        server.dispatcher = object : Dispatcher() {
            var page = 0
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Request 1 gets hasNextPage true with cursor g2; every later request gets
                // hasNextPage false with a null cursor.
                val guests = if (++page == 1) "\"hasNextPage\":true,\"endCursor\":\"g2\"" else "\"hasNextPage\":false,\"endCursor\":null"
                return MockResponse().setHeader("Content-Type", "application/json").setBody(
                    """{"data":{"guestWatchedTasksPaginated":{"nodes":[],"pageInfo":{"__typename":"PageInfo",$guests}}}}""")
            }
        }
        // Built with fetchOnlyGuestTasks set, then false, the DUE sort, a client for /graphql and
        // a fresh cursor holder.
        val operation = MyTasksSyncOperation(
            MyTasksCursorData(fetchOnlyGuestTasks = true),
            false,
            MyTasksSortType.DUE,
            ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build(),
            MyTasksCursorDataHolder(),
            RemoteConfig.SyncConfig(FirebaseRemoteConfig.getInstance()),
        )

        assertTrue(onMainLooper { operation.execute() } is SyncOperationResult.Success)
        // Skips the first request; the checks are on the one that followed the g2 page.
        server.takeRequest()
        val second = JSONObject(server.takeRequest().body.readUtf8()).getJSONObject("variables")
        // g2 is the endCursor that page one returned.
        assertEquals("g2", second.getString("guestTasksCursor"))
        assertEquals(false, second.getBoolean("withAssignedTasks"))
        assertEquals(false, second.getBoolean("withPinnedTasks"))
    }

    /** The insert answers on the main thread: wait for it while its looper runs. */
    private fun <T> onMainLooper(block: suspend () -> T): T {
        // IO keeps this thread free to idle the main looper between checks.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }
    }
}
