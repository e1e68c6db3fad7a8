package com.quadaro.meistertask

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.quadaro.meisterkit.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartingActivityTest {

    @Test
    fun theAppStartsAndALoggedOutUserIsSentToLogin() {
        val base = startMeistertask()

        val starting = Robolectric.buildActivity(StartingActivity::class.java).setup().get()

        val next = shadowOf(base).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertTrue(starting.isFinishing)
    }
}

/**
 * The tests run on a plain Application (robolectric.properties); the app's own one is attached to
 * its context and started here, after the key store it reads exists. Returns the test application.
 */
internal fun startMeistertask(): Application {
    FakeAndroidKeyStore.install()
    // WorkManager is initialised once per process, and the tests share one.
    WorkManagerImpl.setDelegate(null)
    val base = ApplicationProvider.getApplicationContext<Application>()
    val app = Meistertask()
    Application::class.java.getDeclaredMethod("attach", Context::class.java)
        .apply { isAccessible = true }
        .invoke(app, base.baseContext)
    app.onCreate()
    return base
}
