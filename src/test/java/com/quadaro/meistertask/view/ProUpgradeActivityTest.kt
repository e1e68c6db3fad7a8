package com.quadaro.meistertask.view

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.quadaro.meisterkit.subscriptions.SubscribeActivity
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.ActivityProUpgradeBinding
import com.quadaro.meistertask.startMeistertask
import com.quadaro.meistertask.viewmodel.ProUpgradeViewModel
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

/** The Pro upgrade screen's button opens the paywall; nothing is bought. */
@RunWith(RobolectricTestRunner::class)
class ProUpgradeActivityTest {
    private var host: AppCompatActivity? = null

    @After
    fun logOut() {
        host?.finish()
        runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    @Test
    fun theUpgradeButtonOpensThePaywall() {
        val app = startMeistertask()
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        startMeistertask()
        Person().apply { remoteId = 7L; firstname = "Ada"; teamId = 1L }.saveWithoutChangeEntry()
        PersonRepository.getInstance().findCurrentPerson()
        // A support AppCompatActivity cannot be created under Robolectric here (the support appcompat R has no
        // fields), so the screen's layout, binding and view model run as ProUpgradeActivity.onCreate joins them.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also { host = it }
        val binding = DataBindingUtil.inflate<ActivityProUpgradeBinding>(screen.layoutInflater, R.layout.activity_pro_upgrade, null, false)
        binding.setViewModel(ProUpgradeViewModel(screen))
        binding.executePendingBindings()

        binding.upgradeButton.performClick()
        var paywall: Intent? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            paywall = shadowOf(app).nextStartedActivity
            if (paywall != null) break
            // The paywall waits for a team query on a database thread.
            Thread.sleep(20)
        }
        assertEquals(SubscribeActivity::class.java.name, paywall?.component?.className)
        assertFalse(MeistertaskLoginManager.isUserPro())
    }
}
