/*
 * Exercises the notifications view model and its compose screen over the notification database of
 * a NotificationsEnvironment, whose server URL points at an idle local MockWebServer.
 * Notifications are inserted straight into the database, and a view model is built over the
 * environment's service. Each check then polls while advancing the main looper. One test renders
 * the screen and marks an item read, and the other steps through filters. After each test the
 * environment is closed and the server shut down.
 */
package com.quadaro.notifications.viewmodel

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.quadaro.meistertask.notifications.NotificationsEnvironment
import com.quadaro.meistertask.notifications.db.NotificationDatabase
import com.quadaro.meistertask.notifications.utils.ContextInitializer
import com.quadaro.notifications.R
import com.quadaro.notifications.screen.NotificationsScreen
import entity.NotificationEntity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notifications screen and its view model over the notification store (offline: the store alone). */
@RunWith(RobolectricTestRunner::class)
class NotificationsViewModelTest {
    private val server = MockWebServer().apply { start() }
    private val environment = run {
        // The context has to be set before the environment is constructed.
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

    /**
     * Inserts one row directly, with product code, time and the mention and read flags chosen per
     * call. The title Task followed by the id is what the screen test looks for.
     */
    private fun store(id: Long, product: String, time: Long, mention: Boolean = false, read: Boolean = false) =
        environment.koinApp.get<NotificationDatabase>().notificationQueries.insert(
            NotificationEntity(id, product, "task", "t$id", "Task $id", null, time, mention, read),
        )

    private fun viewModel() =
        NotificationsViewModelImpl(ApplicationProvider.getApplicationContext(), environment.service, environment.koinApp.get(), "")

    /**
     * The comparison is by exact list order, so the ids must be given in the order the view model
     * lists them.
     */
    private fun NotificationsViewModel.awaitListed(vararg ids: Long) =
        awaitMain { uiState().value.notifications.map { it.notification.id } == ids.toList() }

    @Test
    fun theScreenListsAStoredNotificationAndMarkingItReadLowersTheUnreadCount() {
        store(1, "MT", time = 100)
        val viewModel = viewModel()
        viewModel.setPopoversDismissed()
        viewModel.awaitListed(1)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var snackbar: Int? = null
        // Only the snackbar callback records anything: the message id it is given.
        activity.setContent { NotificationsScreen(viewModel, {}, {}, {}, { message, _, _ -> snackbar = message }, true) }

        awaitMain { "Task 1" in texts(activity.window.decorView) }
        // The single stored notification is unread, so the count starts at 1.
        awaitMain { viewModel.unreadCount.value == 1L }
        viewModel.markAsRead(1)

        awaitMain { viewModel.unreadCount.value == 0L }
        awaitMain { snackbar == R.string.notifications_marked_as_read }
    }

    @Test
    fun filtersNarrowTheListToMentionsUnreadOnesOrOneProduct() {
        store(1, "MT", time = 300, mention = true)
        store(2, "MN", time = 200, mention = true, read = true)
        store(3, "MN", time = 100)
        val viewModel = viewModel()
        // Times 300, 200 and 100 list as 1, 2, 3: newest first.
        viewModel.awaitListed(1, 2, 3)

        // Worked example: Mention keeps 1 and 2, both mentions. Unread-only then drops 2, which is
        // read. Note, with unread-only still on, leaves 3, the only unread MN row, so the unread
        // flag survives a filter change.
        viewModel.setFilter(NotificationFilter.Mention)
        viewModel.awaitListed(1, 2)
        viewModel.setShowOnlyUnreadNotifications(true)
        viewModel.awaitListed(1)
        viewModel.setFilter(NotificationFilter.Note)
        viewModel.awaitListed(3)
    }

    /**
     * For a compose root, reads the Text semantics of every unmerged node. For a ViewGroup,
     * recurses into its children. Any other view yields an empty list.
     */
    private fun texts(view: View): List<String> =
        (view as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false)
            ?.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }?.map { it.text }
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }
            .orEmpty()

    /** viewModelScope, the pager and the screen's frames run on the main looper: run it while waiting. */
    private fun awaitMain(condition: () -> Boolean) {
        // Each step advances the shadow clock 16 ms, then sleeps 5 ms of real time so background
        // work can finish. After ten seconds check throws "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }
}
