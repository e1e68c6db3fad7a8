package com.quadaro.meistertask.features.common.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.meistertask.features.project.overview.ui.ProjectDetailActivity
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RouterActivityTest {

    /** The user manager outlives the test; the next test starts logged out. */
    @After
    fun logOut() = runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }

    @Test
    fun aProjectLinkOpensTheProjectAboveTheDashboard() {
        val app = startMeistertask()
        // Signed in as the login screen leaves it: a stored token, a fresh session, the user's id.
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.taskboard.example/app/project/pr0j/"))
        Robolectric.buildActivity(RouterActivity::class.java, link).create()

        // The link is resolved off the main thread; the dashboard and the project start once it is.
        val started = mutableMapOf<String?, Intent>()
        for (i in 0 until 100) {
            if (started.size == 2) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { started[it.component?.className] = it }
        }
        assertEquals(setOf(DashboardActivity::class.java.name, ProjectDetailActivity::class.java.name), started.keys)
        assertEquals("pr0j", started[ProjectDetailActivity::class.java.name]!!.getStringExtra("projectToken"))
    }
}
