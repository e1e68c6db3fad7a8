/*
 * Signs in a user with a saved token and then checks two things. First, four activities are each
 * built and set up, keep the app name as their title and are not finishing. Second, clicking the
 * Pro upgrade screen's button starts SubscribeActivity while the user is still not Pro. Every
 * activity controller is collected in a shared list so that teardown can destroy it. Teardown then
 * removes the token and resets the database, so the next test starts signed out with empty tables.
 */
package com.quadaro.meistertask.view

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Looper
import android.view.ViewGroup
import com.quadaro.meisterkit.subscriptions.SubscribeActivity
import com.quadaro.meisterkit.topmindkit.storemind.PlayStoreActivity
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.ActivityProUpgradeBinding
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.Person
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The older screens (on the support library's AppCompatActivity) open; the Pro upgrade screen's button
 * opens the paywall, and nothing is bought.
 */
@RunWith(RobolectricTestRunner::class)
class ProUpgradeActivityTest {
    /**
     * Holds each controller built by a test, so that teardown can pause, stop and destroy it.
     */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    @After
    fun logOut() {
        // Activities are torn down before the token and database go, so nothing still running
        // reads them mid-reset.
        screens.forEach { it.pause().stop().destroy() }
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    /**
     * Starts the app, stores a token, refreshes the session, sets current user 7, and then starts
     * the app a second time with that state already in place.
     */
    private fun signIn(): Application {
        val app = startMeistertask()
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        startMeistertask()
        return app
    }

    @Test
    fun theOlderScreensOpen() {
        val app = signIn()
        val older = listOf(SearchActivity::class.java, UserProfileActivity::class.java, ProUpgradeActivity::class.java, PlayStoreActivity::class.java)
        for (screen in older) {
            // setup() drives the activity through create, start and resume; the controller is kept
            // for teardown.
            val activity = Robolectric.buildActivity(screen, Intent(app, screen)).setup().also { screens += it }.get()
            // Runs the work each screen posted to the main looper before its title and state are
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            // The screen's class name is the assertion message, so a failure names the screen that
            // broke.
            assertEquals(screen.simpleName, app.getString(R.string.app_name), activity.title)
            assertFalse(screen.simpleName, activity.isFinishing)
        }
    }

    @Test
    fun theUpgradeButtonOpensThePaywall() {
        val app = signIn()
        // remoteId 7 matches the current user id set in signIn, which makes this person the
        // current person.
        Person().apply { remoteId = 7L; firstname = "Ada"; teamId = 1L }.saveWithoutChangeEntry()
        PersonRepository.getInstance().findCurrentPerson()
        val screen = Robolectric.buildActivity(ProUpgradeActivity::class.java).setup().also { screens += it }.get()

        // The content frame's first child is the inflated layout that holds the data binding.
        val root = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        DataBindingUtil.getBinding<ActivityProUpgradeBinding>(root)!!.upgradeButton.performClick()
        var paywall: Intent? = null
        // The loop polls for up to 200 rounds, each advancing the looper 20 ms and then sleeping
        // 20 ms, which is about 8 seconds at most.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            paywall = shadowOf(app).nextStartedActivity
            if (paywall != null) break
            // The paywall waits for a team query on a database thread.
            Thread.sleep(20)
        }
        assertEquals(SubscribeActivity::class.java.name, paywall?.component?.className)
        // Opening the paywall has not made the user Pro.
        assertFalse(MeistertaskLoginManager.isUserPro())
    }
}
