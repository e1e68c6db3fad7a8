/*
 * Builds RootHomeViewModelImpl from the shared change notification center and hand-written
 * services. Marketing reports waiting in-app messages, notifications count 3, the person
 * repository emits one user and preferences answer null to everything. The test waits on the UI
 * state flow until both the user and the count are set. It checks the initials and that the
 * background is a gradient, then receives one event from the event channel. onMainLooper runs each
 * wait on an IO coroutine while idling the main looper.
 */
package com.quadaro.meistertask.home.root

import android.net.Uri
import android.os.Looper
import com.quadaro.meisterkit.communication.MarketingCommunicationService
import com.quadaro.meistertask.model.background.GradientBackground
import com.quadaro.meistertask.notifications.NotificationRepository
import com.quadaro.meistertask.notifications.NotificationResult
import com.quadaro.meistertask.notifications.NotificationTarget
import com.quadaro.shared.model.Person
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.PreferenceRepository
import com.quadaro.shared.usecase.GetDashboardBackground
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home's root: unread count, signed-in user and background in its state; waiting marketing messages sent as an event. */
@RunWith(RobolectricTestRunner::class)
class RootHomeViewModelImplTest {

    @Test
    fun showsTheSignedInUserTheirUnreadCountAndAsksToShowWaitingMessages() {
        val user = Person().apply { remoteId = 7L; firstname = "Ada"; lastname = "Lovelace" }
        // Only observeAll is answered, with a flow of the one user; any other call throws.
        val persons = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PersonRepository::class.java)) { _, method, _ ->
            if (method.name == "observeAll") MutableStateFlow(user) else error("not used")
        } as PersonRepository
        // No stored background preference
        val preferences = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferenceRepository::class.java)) { _, _, _ -> null } as PreferenceRepository
        val viewModel = RootHomeViewModelImpl(
            FlowModelChangeNotificationCenter.instance,
            object : MarketingCommunicationService {
                override fun initialize() = Unit
                override fun setUserId(userId: Long) = Unit
                // Waiting in-app messages are what the final assertion expects to trigger the
                // show-message event.
                override fun hasInAppMessages() = true
                override suspend fun showNextMessage(consume: Boolean): Uri? = null
                override fun openInbox() = Unit
            },
            object : NotificationRepository {
                // The count emits a single success of 3.
                override fun count() = flowOf(NotificationResult.Success(3L))
                override suspend fun markAsRead(target: NotificationTarget) = Unit
                override suspend fun markAsRead(id: Long) = Unit
                override suspend fun markAsUnread(id: Long) = Unit
            },
            GetDashboardBackground(preferences),
            persons,
        )

        // Emissions before both the user and a positive count arrive are skipped.
        val state = onMainLooper { viewModel.getUiState().first { it.currentUser != null && it.notificationCount > 0 } }
        assertEquals(3L, state.notificationCount)
        // The initials are built from the first letters of the first name and the last name.
        assertEquals(7L to "AL", state.currentUser!!.personId to state.currentUser!!.initials)
        assertTrue(state.background is GradientBackground)
        // receive suspends until the view model sends an event; it is read only after the state
        // has loaded.
        assertEquals(RootHomeViewModel.UiEvent.ShowIterableMessage, onMainLooper { viewModel.getUiEvents().receive() })
    }

    /** viewModelScope runs on the main looper: idle it while waiting. */
    private fun <T> onMainLooper(block: suspend () -> T): T {
        // Runs the block off the test thread so this thread can keep idling the main looper.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        // Pumps for at most 5 s. await then returns the block's result or rethrows its exception.
        val end = System.currentTimeMillis() + 5_000
        while (!result.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }
    }
}
