/*
 * Robolectric test of UserNotificationRepositoryImpl.fetchNewNotifications against a MockWebServer
 * and the app's DBFlow database. One stored notification with createdAt 100.0 sets the first
 * request's after parameter. A 30-item answer then makes the repository drop the stored rows and
 * ask again without after. The second, 2-item answer is what is returned and kept.
 */
package com.quadaro.shared.repository

import androidx.test.core.app.ApplicationProvider
import api.UserApi
import com.quadaro.shared.model.UserNotification
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import db.config.AppDatabase
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import storage.DbConfigFactory

/** Fetching newer notifications: a full batch since the newest stored one replaces the stored ones. */
@RunWith(RobolectricTestRunner::class)
class UserNotificationRepositoryTest {
    /**
     * Started in setUp and shut down in tearDown.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // As Meistertask.initDatabase does
        val config = DatabaseConfig.builder(AppDatabase::class.java)
            .databaseName("MeisterTaskDb")
            .modelNotifier(DbConfigFactory.create())
            .build()
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext())
            .addDatabaseConfig(config)
            .build())
    }

    @After
    fun tearDown() {
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
        server.shutdown()
    }

    /**
     * For example, batch(1..2) gives
     * {"notifications":[{"id":1,"created_at":201,...},{"id":2,"created_at":202,...}]}.
     */
    private fun batch(ids: IntRange) =
        ids.joinToString(",", """{"notifications":[""", "]}") { """{"id":$it,"created_at":${200 + it},"updated_at":${200 + it},"is_new":true}""" }

    @Test
    fun aFullBatchDropsTheStoredNotificationsAndFetchesTheLatest() = runBlocking {
        // Saved on the default database; its createdAt of 100.0 is the newest stored value.
        UserNotification().apply { remoteId = 1000L; createdAt = 100.0; updatedAt = 100.0; isNew = true }.save()
        // Answers are served in order: 30 items first, then 2.
        server.enqueue(MockResponse().setBody(batch(1..30)))
        server.enqueue(MockResponse().setBody(batch(1..2)))
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create()).build().create(UserApi::class.java)

        val saved = UserNotificationRepositoryImpl(api).fetchNewNotifications()

        // The first request asks for notifications after the stored createdAt, as the double's
        // text "100.0".
        assertEquals("100.0", server.takeRequest().requestUrl!!.queryParameter("after"))
        // The follow-up after the full batch asks with no after bound.
        assertNull(server.takeRequest().requestUrl!!.queryParameter("after"))
        // Only the second answer's two items are returned.
        assertEquals(2, saved.size)
        // Stored ids 1000 and the first batch's rows are gone; sorted, since the query's order is
        // not fixed.
        assertEquals(listOf(1L, 2L), SQLite.select().from(UserNotification::class.java).queryList().map { it.remoteId }.sorted())
    }
}
