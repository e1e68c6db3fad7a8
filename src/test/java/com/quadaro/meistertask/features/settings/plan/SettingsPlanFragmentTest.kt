package com.quadaro.meistertask.features.settings.plan

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.PlanSettingsBinding
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.subscriptions.SubscribeActivity
import com.quadaro.meistertask.features.settings.SettingsActivity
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The plan settings' upgrade button opens the paywall, which lists the paid plans; nothing is bought. */
@RunWith(RobolectricTestRunner::class)
class SettingsPlanFragmentTest {

    @After
    fun logOut() {
        // A debounced click blocks every debounced view, in the next test too, until its reset runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    private fun texts(v: View): List<String> =
        listOfNotNull((v as? TextView)?.text?.toString()) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theUpgradeButtonOpensThePaywallWithThePlans() {
        val app = startMeistertask()
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        startMeistertask()
        Person().apply { remoteId = 7L; firstname = "Ada"; teamId = 1L }.saveWithoutChangeEntry()
        PersonRepository.getInstance().findCurrentPerson()
        val intent = Intent(app, SettingsActivity::class.java).putExtra("settingsView", SettingsActivity.SettingsView.PLAN)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val plan = settings.supportFragmentManager.findFragmentByTag(SettingsPlanFragment::class.java.name)!!

        DataBindingUtil.getBinding<PlanSettingsBinding>(plan.requireView())!!.secondaryButton.performClick()
        var paywall: Intent? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            paywall = shadowOf(app).nextStartedActivity
            if (paywall != null) break
            // The paywall waits for a team query on a database thread.
            Thread.sleep(20)
        }
        assertEquals(SubscribeActivity::class.java.name, paywall?.component?.className)
        val subscribe = Robolectric.buildActivity(SubscribeActivity::class.java, paywall).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = texts(subscribe.window.decorView)
        assertTrue(shown.toString(), shown.contains(subscribe.getString(R.string.pricePerMonth, "")))
        assertFalse(MeistertaskLoginManager.isUserPro())
    }
}
