/*
 * Starts the app signed in, with a saved token, a refreshed session and user id 7, and hosts the
 * notifications fragment in a plain FragmentActivity. It inserts one notification straight into
 * the database held by the environment inside the fragment's view model factory. It then pumps the
 * paused main looper until that text shows up in any Compose tree under the window. signOut tears
 * down the activity, lets pending main-thread work run and removes the token, so the next test
 * starts signed out.
 */
package com.quadaro.meistertask.home.notifications

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.quadaro.meistertask.notifications.NotificationsEnvironment
import com.quadaro.meistertask.notifications.db.NotificationDatabase
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import entity.NotificationEntity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** The notifications list fragment, injected through the marketing SDK's component, lists the stored notifications. */
@RunWith(RobolectricTestRunner::class)
class NotificationsListFragmentTest {

    private lateinit var controller: ActivityController<FragmentActivity>

    @After
    fun signOut() {
        // controller is assigned only partway through the test, so a test that fails earlier skips
        // destroying the activity.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Clearing the token undoes the saveToken done in the test.
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
    }

    /** The texts of every composition in the view tree (popovers compose their anchors in views of their own). */
    private fun texts(view: View): List<String> =
        (view as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false)
            ?.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }?.map { it.text }.orEmpty() +
            (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()

    @Test
    fun aStoredNotificationIsListed() {
        // Loading indicators animate endlessly: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        // startMeistertask runs twice. The first call gives the app used to store the token and
        // refresh the session; the second runs after the user id is set.
        val app = startMeistertask()
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        startMeistertask()
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = NotificationsListFragment.newInstance()
        // commitNow runs the transaction before returning, so the fragment is attached by the time
        // its factory is read below.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Stored in the screen's own notification store: the environment its injected factory reads.
        val store = fragment.viewModelFactory.let { it.javaClass.getDeclaredField("environment").apply { isAccessible = true }.get(it) } as NotificationsEnvironment
        // NotificationEntity takes positional arguments; the fifth is the text the loop below
        // waits for.
        store.koinApp.get<NotificationDatabase>().notificationQueries.insert(NotificationEntity(1, "MT", "task", "t1", "Write the plan", null, 100, false, false))

        // Polls for up to 30 s. Each round advances the paused main looper clock by 50 ms so
        // posted work and frames run, then sleeps briefly so background threads can deliver.
        val deadline = System.currentTimeMillis() + 30_000
        while ("Write the plan" !in texts(controller.get().window.decorView) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // If the text never appeared, the failure message lists every text that was found.
        assertTrue(texts(controller.get().window.decorView).joinToString(), "Write the plan" in texts(controller.get().window.decorView))
    }
}

