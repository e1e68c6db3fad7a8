package com.quadaro.meistertask.features.dashboard.usernotifications

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.api.BackendEnvironmentProvider
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.meistertask.features.dashboard.usernotifications.ui.UserNotificationsListFragment
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.UserNotification
import com.quadaro.shared.model.UserNotification_Table
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** The dashboard opens on its notifications tab, which lists the stored notifications; a tap marks one (or a day's) read in the store. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class UserNotificationsListFragmentTest {

    private var screen: ActivityController<DashboardActivity>? = null

    @After
    fun logOut() {
        // An open dashboard keeps its view model listening to the shared model-change notifier; once
        // closed, its collectors end as the looper runs (the looper's queue is dropped after a test).
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
    }

    @Test
    fun theNotificationsTabShowsAStoredNotificationAndATapMarksItRead() {
        val dashboard = openDashboardWith(101L)
        tap(views(row(dashboard, "Ann completed")).first { it is TextView && it.text.startsWith("Ann completed") })

        awaitMain { stored(101L)?.takeIf { !it.isNew } }
    }

    @Test
    fun tappingADaysHeaderMarksThatDaysNotificationsRead() {
        val dashboard = openDashboardWith(101L, 102L)
        tap(views(row(dashboard, "Today")).first { it.hasOnClickListeners() })

        awaitMain { Unit.takeIf { listOf(101L, 102L).all { stored(it)?.isNew == false } } }
    }

    @Test
    fun aPullFetchesTheNewNotificationsFromTheServer() {
        // The server has a new notification only once the list is open.
        var sent = "[]"
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.startsWith("/user_notifications.json")) MockResponse().setBody("""{"notifications":$sent}""")
                else MockResponse().setResponseCode(404)
        }
        server.start()
        try {
            val dashboard = openDashboardWith(server = server)
            val list = awaitMain { dashboard.supportFragmentManager.fragments.filterIsInstance<UserNotificationsListFragment>().firstOrNull()?.view }
            sent = """[{"id":201,"created_at":300,"updated_at":300,"is_new":true}]"""
            // What the pull gesture calls.
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(views(list).filterIsInstance<SwipeRefreshLayout>().single()) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

            awaitMain { stored(201L) }
        } finally {
            server.shutdown()
        }
    }

    /** Signs in, stores today's notifications [ids] as a sync would, and opens the dashboard (its servers [server] if given). */
    private fun openDashboardWith(vararg ids: Long, server: MockWebServer? = null): DashboardActivity {
        EncryptedPreferencesImpl(startMeistertask()).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        val app = startMeistertask()
        // The app's servers are [server], on this machine.
        if (server != null) AccountEnvironment.setup(app, MeisterProduct.MeisterTask, object : BackendEnvironmentProvider {
            override fun isEnabled() = true
            override fun observeEnvironment() = MutableStateFlow<BackendEnvironment?>(null)
            override fun resolveUrl(baseUrl: String) = server.url("/").toString()
        }) { "token" }
        ids.forEach { id ->
            UserNotification().apply {
                remoteId = id; event = "complete"; notifierType = "Task"; targetType = "Task"; isNew = true
                authorDisplayName = "Ann"; taskName = "Write the post"
                createdAt = System.currentTimeMillis().toDouble(); updatedAt = createdAt
            }.saveWithoutChangeEntry()
        }
        awaitMain { Unit.takeIf { ids.all { stored(it) != null } } }
        return Robolectric.buildActivity(DashboardActivity::class.java).setup().also { screen = it }.get()
    }

    /** The notification list's row showing a text that starts with [text]. */
    private fun row(dashboard: DashboardActivity, text: String) = awaitMain {
        dashboard.supportFragmentManager.fragments.filterIsInstance<UserNotificationsListFragment>().firstOrNull()
            ?.view?.let { views(it) }?.filterIsInstance<RecyclerView>()?.firstOrNull()?.children
            ?.firstOrNull { row -> views(row).any { it is TextView && it.text.startsWith(text) } }
    }

    /** A finger's tap on the middle of [view], as the screen receives it. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.rootView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, it, x, y, 0)) }
    }

    private fun stored(id: Long) =
        SQLite.select().from(UserNotification::class.java).where(UserNotification_Table.remoteId.eq(id)).querySingle()

    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The view model's work and the list's frames run on the main looper: run it while waiting. */
    private fun <T : Any> awaitMain(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }
}
