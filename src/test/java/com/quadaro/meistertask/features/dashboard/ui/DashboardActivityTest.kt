package com.quadaro.meistertask.features.dashboard.ui

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.databinding.DashboardBinding
import com.quadaro.meistertask.StartingActivity
import com.quadaro.meistertask.subscription.churnSurvey.MeistertaskChurnSurveyBottomSheet
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class DashboardActivityTest {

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
    fun aSignedInStartOpensTheDashboardWhichShowsTheChurnSurveyWhenAsked() {
        EncryptedPreferencesImpl(startMeistertask()).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        // The next start finds the user signed in.
        val app = startMeistertask()

        Robolectric.buildActivity(StartingActivity::class.java).setup()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component?.className)

        // The dashboard inflates its layout through the app's binding mapper.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().also { screen = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = dashboard.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        assertNotNull(DataBindingUtil.getBinding<DashboardBinding>(root))

        // Closing the subscribe screen in the churn window asks the dashboard for the survey.
        LocalBroadcastManager.getInstance(dashboard)
            .sendBroadcast(Intent("com.quadaro.meistertask.FREE_TRIAL_SUBSCRIPTION_CHURN"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dashboard.supportFragmentManager.fragments.any { it is MeistertaskChurnSurveyBottomSheet })
    }
}
