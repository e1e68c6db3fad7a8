package com.quadaro.meistertask.features.settings.plan

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.PlanSettingsBinding
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.subscriptions.SubscribeActivity
import com.quadaro.meistertask.ViewIds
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

    private fun openPlan(): SettingsPlanFragment {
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
        return settings.supportFragmentManager.findFragmentByTag(SettingsPlanFragment::class.java.name) as SettingsPlanFragment
    }

    private fun paywall(): Intent? {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            shadowOf(startMeistertask()).nextStartedActivity?.let { return it }
            // The paywall waits for a team query on a database thread.
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun theUpgradeButtonOpensThePaywallWithThePlans() {
        val plan = openPlan()
        DataBindingUtil.getBinding<PlanSettingsBinding>(plan.requireView())!!.secondaryButton.performClick()
        val paywall = paywall()
        assertEquals(SubscribeActivity::class.java.name, paywall?.component?.className)
        val subscribe = Robolectric.buildActivity(SubscribeActivity::class.java, paywall).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = texts(subscribe.window.decorView)
        assertTrue(shown.toString(), shown.contains(subscribe.getString(R.string.pricePerMonth, "")))
        assertFalse(MeistertaskLoginManager.isUserPro())
    }

    /** Laid out phone-wide, a basic user reads the plans, sees their check marks and the upgrade button; a tap on the Pro plan's row opens the paywall. */
    @Test
    fun aBasicUserReadsThePlansAndATapOnOneOpensThePaywall() {
        val page = openPlan().requireActivity().window.decorView
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        page.layout(0, 0, 1080, 1920)
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun shown(text: String) = views(page).filter { it is TextView && it.text.toString() == text && it.isShown && it.height > 0 }
        // Each text is shown on the screen at a place of its own (the header and the basic row both read Basic plan),
        // the upgrade line above the Upgrade button and the heading above the check marks.
        val tops = listOf("Your plan", "Basic plan", "Pro plan", "Business plan", "Upgrade to a paid plan for more features", "Upgrade", "Included in the paid plans")
            .flatMap { shown(it) }.map { IntArray(2).apply(it::getLocationInWindow)[1] }
        assertTrue(tops.toString(), tops.size == 8 && tops.distinct().size == 8 && tops.all { it < 1920 } && tops[5] < tops[6])
        // The plans' five check marks and the mark between the Pro and Business rows show a picture at a size.
        val pro = page.findViewById<View>(ViewIds.proPlanButton)!!
        val marks = listOf(ViewIds.feature_check_first, ViewIds.feature_check_second, ViewIds.feature_check_third, ViewIds.feature_check_fourth, ViewIds.feature_check_fifth)
            .map { page.findViewById<ImageView>(it)!! } + (pro.parent as ViewGroup).run { getChildAt(indexOfChild(pro) + 1) as ImageView }
        assertTrue(marks.all { it.isShown && it.drawable != null && it.width > 0 && it.height > 0 })
        assertTrue(marks.take(5).all { IntArray(2).apply(it::getLocationInWindow)[1] > tops[7] })
        // The plan's icon above Your plan shows at an icon's size.
        val icon = (shown("Your plan").single().parent as ViewGroup).getChildAt(0) as ImageView
        assertTrue(icon.drawable != null && icon.width >= 24 * icon.resources.displayMetrics.density && icon.height == icon.width)
        val row = shown("Pro plan").single().parent as View
        assertTrue(row.hasOnClickListeners() && row.height > 0)
        row.performClick()
        assertEquals(SubscribeActivity::class.java.name, paywall()?.component?.className)
    }
}
