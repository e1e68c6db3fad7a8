package com.quadaro.notifications.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.quadaro.meistertask.notifications.NotificationsEnvironment
import com.quadaro.meistertask.notifications.db.NotificationDatabase
import com.quadaro.meistertask.notifications.utils.ContextInitializer
import entity.NotificationEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notifications screen's view model over the notification store (offline: the store alone). */
@RunWith(RobolectricTestRunner::class)
class NotificationsViewModelTest {
    private val server = MockWebServer().apply { start() }
    private val environment = run {
        ContextInitializer().setContext(ApplicationProvider.getApplicationContext())
        NotificationsEnvironment(
            NotificationsEnvironment.Config(
                mtBaseUrl = { server.url("/").toString().removeSuffix("/") },
                authToken = { "tok" },
                shouldUseFullName = false,
                userId = { 7L },
            ),
        )
    }

    @After
    fun tearDown() {
        runBlocking { environment.close() }
        server.shutdown()
    }

    private fun store(id: Long, product: String, time: Long, mention: Boolean = false, read: Boolean = false) =
        environment.koinApp.get<NotificationDatabase>().notificationQueries.insert(
            NotificationEntity(id, product, "task", "t$id", "Task $id", null, time, mention, read),
        )

    private fun viewModel() =
        NotificationsViewModelImpl.Factory(ApplicationProvider.getApplicationContext(), environment).create()

    private fun NotificationsViewModel.awaitListed(vararg ids: Long) =
        awaitMain { uiState().value.notifications.map { it.notification.id } == ids.toList() }

    @Test
    fun listsAStoredNotificationAndMarkingItReadLowersTheUnreadCount() {
        store(1, "MT", time = 100)
        val viewModel = viewModel()

        viewModel.awaitListed(1)
        awaitMain { viewModel.unreadCount.value == 1L }
        viewModel.markAsRead(1)

        awaitMain { viewModel.unreadCount.value == 0L }
        val undo = runBlocking { viewModel.snackbarEvents().first() }
        assertEquals(1L, undo.activityID)
    }

    @Test
    fun filtersNarrowTheListToMentionsUnreadOnesOrOneProduct() {
        store(1, "MT", time = 300, mention = true)
        store(2, "MN", time = 200, mention = true, read = true)
        store(3, "MN", time = 100)
        val viewModel = viewModel()
        viewModel.awaitListed(1, 2, 3)

        viewModel.setFilter(NotificationFilter.Mention)
        viewModel.awaitListed(1, 2)
        viewModel.setShowOnlyUnreadNotifications(true)
        viewModel.awaitListed(1)
        viewModel.setFilter(NotificationFilter.Note)
        viewModel.awaitListed(3)
    }

    /** viewModelScope and the pager run on the main looper: idle it while waiting. */
    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
