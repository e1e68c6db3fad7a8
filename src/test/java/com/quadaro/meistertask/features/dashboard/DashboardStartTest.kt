/*
 * Robolectric tests that sign a user in, start the dashboard activity and check what its start
 * leads to: pins synced from a local MockWebServer into the DBFlow database, no offline banner, a
 * launcher shortcut whose intents stack a task detail on the dashboard, a rating sheet on the
 * third start, and a bottom bar rebuilt after a licence check. Each test first calls signIn, then
 * builds screens through openDashboard or launch. Every controller built goes into screens, so
 * signOut can close them, drop the token and reset the database. Tests that need the network point
 * the app at the mock server through serve, then poll with waitFor.
 */
package com.quadaro.meistertask.features.dashboard

import android.app.Application
import android.content.pm.ShortcutManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import app.databinding.DashboardBinding
import app.databinding2.RatingBinding
import app.network.api.BackendEnvironmentProvider
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meistertask.StringIds
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.meistertask.features.rating.MeistertaskRatingBottomSheet
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.launch
import com.quadaro.meistertask.startMeistertask
import com.quadaro.meistertask.subscription.util.SubscriptionPreference
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.Project
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import db.config.AppDatabase
import features.dashboard.getDashboardPages
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** What a signed-in user's dashboard starts: the sync, the launcher shortcut and the rating prompt. */
@RunWith(RobolectricTestRunner::class)
class DashboardStartTest {

    /**
     * Every activity controller a test builds, kept so signOut can take each through pause, stop
     * and destroy.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun signOut() {
        screens.forEach { it.pause().stop().destroy() }
        // Closing the screens can post work to the main looper, so 100 ms of looper time runs it
        // before the token and the database it may touch are removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
        // Rows saved by a test (Person, Project, Pin) would otherwise still be in the database for
        // the next test.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    private fun signIn(): Application {
        // startMeistertask is called here only to get a context for the preferences; the token
        // must be stored before the session refresh reads it.
        EncryptedPreferencesImpl(startMeistertask()).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        // This start is the first one made with the user signed in and user id 7 set; the rating
        // test adds two more starts after it.
        return startMeistertask()
    }

    private fun openDashboard(): DashboardActivity {
        // With the choreographer paused, frame callbacks are held, so idling the looper later does
        // not keep drawing frames.
        ShadowChoreographer.setPaused(true)
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // the controller is recorded.
        return Robolectric.buildActivity(DashboardActivity::class.java).setup().also { screens += it }.get()
    }

    /** The app's servers are [server], on this machine. */
    private fun serve(app: Application, server: MockWebServer) =
        AccountEnvironment.setup(app, MeisterProduct.MeisterTask, object : BackendEnvironmentProvider {
            // The provider reports itself enabled, so the URL it resolves is used.
            override fun isEnabled() = true
            override fun observeEnvironment() = MutableStateFlow<BackendEnvironment?>(null)
            override fun resolveUrl(baseUrl: String) = server.url("").toString().trimEnd('/')
        }) { "token" }

    private fun waitFor(done: () -> Boolean) {
        // Polls for up to 10 s of wall-clock time.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Each round moves the main looper 50 ms on, then sleeps 5 ms so background threads
            // (HTTP calls, coroutines) can finish and post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        // Checked once more after the loop, so a timeout fails the test rather than passing
        // quietly.
        assertTrue(done())
    }

    @Test
    fun theDashboardSyncStoresThePinsTheServerSends() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.body.readUtf8().contains("\"GetDashboardItemsQuery\"")) {
                    MockResponse().setHeader("Content-Type", "application/json").setBody(
                        """{"data":{"__typename":"Query","session_owner":{"sharedTeamsPaginated":null,""" +
                            """"sharedGroupsPaginated":null,"preferences":[],"team":null,"dashboard_backgrounds":[],""" +
                            """"recentProjectIds":[],"recentTaskIds":[]},"pinsPaginated":{"nodes":[{"__typename":"Pin",""" +
                            """"id":5,"is_focus_pin":false,"sequence":1.0,"name":"Focus","color":"ff0000","person_id":7,""" +
                            """"created_at":null,"updated_at":null}],"pageInfo":{"__typename":"PageInfo","hasNextPage":false,"endCursor":null}}}}""")
                } else {
                    // Any other request gets 404, so no other sync data is stored.
                    MockResponse().setResponseCode(404)
                }
        }
        server.start()
        // The server is started first, because serve resolves its URL.
        serve(signIn(), server)
        // The pin's owner, as the sync after login stores them first.
        assertTrue(Person().apply { remoteId = 7L; firstname = "Ada" }.save(FlowManager.getDatabase(AppDatabase::class.java).writableDatabase))

        openDashboard()

        try {
            // Passes only once the pin table holds exactly one pin, named "Focus".
            waitFor { SQLite.select().from(Pin::class.java).queryList().map { it.name } == listOf("Focus") }
        } finally {
            // The server is shut down even when waitFor fails.
            server.shutdown()
        }
    }

    @Test
    fun aSignedInStartShowsTheDashboardWithItsOwnBarAlone() {
        signIn()
        ShadowChoreographer.setPaused(true)

        // launch returns the screens it started in order; all go to screens for teardown, and the
        // last is taken as the signed-in start's destination.
        val dashboard = launch().also { screens += it }.last().get()

        assertEquals(DashboardActivity::class.java, dashboard.javaClass)
        // A null support action bar shows the dashboard sets no action bar of its own.
        assertNull((dashboard as DashboardActivity).supportActionBar)
        // The device is online: once its network state is heard, no offline banner shows.
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(5) }
        val offline = dashboard.getString(StringIds.offline_banner_title)
        // A view counts only if it is shown and either is a TextView with the banner title or has
        // such a descendant, checked recursively.
        fun shown(view: View): Boolean = view.isShown && ((view as? TextView)?.text?.toString() == offline || (view as? ViewGroup)?.let { g -> (0 until g.childCount).any { shown(g.getChildAt(it)) } } == true)
        assertFalse(shown(dashboard.window.decorView))
    }

    @Test
    fun theAddTaskShortcutOpensANewTaskAboveTheDashboard() {
        val app = signIn()
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        assertTrue(Project().apply { remoteId = 1L; name = "Launch"; status_ = Project.ProjectStatus.Active.value }.save(db))

        openDashboard()

        // Exactly one dynamic shortcut must exist; its intents form a back stack, first the
        // dashboard, then the task detail.
        val intents = app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.single().intents!!
        assertEquals(listOf(DashboardActivity::class.java.name, TaskDetailActivity::class.java.name), intents.map { it.component?.className })
        // Starting the task detail from the shortcut's last intent shows it accepts that intent.
        val task = Robolectric.buildActivity(TaskDetailActivity::class.java, intents.last()).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // A task screen that finished during setup would mean the intent was refused.
        assertFalse(task.isFinishing)
    }

    @Test
    fun theThirdSignedInStartAsksForARating() {
        signIn()
        // Two more starts make the one inside signIn the first of three.
        startMeistertask()
        startMeistertask()

        val dashboard = openDashboard()

        // The rating sheet is shown asynchronously, so its fragment is awaited.
        waitFor { dashboard.supportFragmentManager.fragments.any { it is MeistertaskRatingBottomSheet } }
        // On a phone-sized window the answers and buttons lie one under another; a first prompt can be put off.
        val sheet = dashboard.supportFragmentManager.fragments.filterIsInstance<MeistertaskRatingBottomSheet>().single()
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        // The dialog window is measured and laid out at an exact 1080×1920, so the button bounds
        // below are real numbers.
        sheet.dialog!!.window!!.decorView.run { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
        val rating = DataBindingUtil.getBinding<RatingBinding>(sheet.requireView())!!
        // Listed in the expected top-to-bottom order, which is not numeric: 1, 4, 3, 5, 2, 6, 7.
        val buttons = rating.run { listOf(ratingButton1, ratingButton4, ratingButton3, ratingButton5, ratingButton2, ratingButton6, ratingButton7) }
        // Each pair must stack: for example ratingButton1's bottom must be at or above
        // ratingButton4's top.
        assertTrue(buttons.zipWithNext().all { (upper, lower) -> upper.bottom <= lower.top })
        assertEquals("Not now", rating.ratingButton6.text.toString())
    }

    /** A basic user's licence check rebinds the dashboard: its bar keeps one tab a page, and a tapped tab turns the pager to its page. */
    @Test
    fun afterABasicUsersLicenceCheckEachTabOfTheBarTurnsThePagerToItsPage() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path == "/api/v2/licenses/meistertask") MockResponse().setBody("""{"pro":false}""")
                else MockResponse().setResponseCode(404)
        }
        server.start()
        serve(signIn(), server)
        // The trial offer (with its rebind) comes once; an earlier test's offer is kept process-wide.
        SubscriptionPreference.resetTrialAlreadyPresented()
        ShadowChoreographer.setPaused(true)
        // The licence is checked as the screen resumes: its change is watched from before.
        val screen = Robolectric.buildActivity(DashboardActivity::class.java).create().also { screens += it }
        // The dashboard binding is found on the first child of the content view.
        val binding = DataBindingUtil.getBinding<DashboardBinding>(screen.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        var notified = false
        // Registered after create but before resume, so a view-model change made by the licence
        // check at resume is not missed.
        binding.viewModel!!.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) { notified = true }
        })
        screen.start().postCreate(null).resume().visible()

        try {
            // Done once any property changed and data binding has flushed its pending updates to
            // the views.
            waitFor { notified && !binding.hasPendingBindings() }
        } finally {
            server.shutdown()
        }
        val bar = binding.bottomBar!!
        // Only the ImageButton children of the bar are taken as tabs.
        val tabs = (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<ImageButton>()
        assertEquals(getDashboardPages().size, tabs.size)
        // Tabs are clicked from last to first; with four tabs, i = 0 clicks tabs[3] and expects
        // pager item 3.
        tabs.reversed().forEachIndexed { i, tab ->
            tab.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(tabs.lastIndex - i, binding.pager.currentItem)
        }
    }
}
