package com.quadaro.meistertask

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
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
        // The tests run on a plain Application (robolectric.properties); the app's own one is
        // attached to its context and started here, after the key store it reads exists.
        FakeAndroidKeyStore.install()
        val base = ApplicationProvider.getApplicationContext<Application>()
        val app = Meistertask()
        Application::class.java.getDeclaredMethod("attach", Context::class.java)
            .apply { isAccessible = true }
            .invoke(app, base.baseContext)
        app.onCreate()

        val starting = Robolectric.buildActivity(StartingActivity::class.java).setup().get()

        val next = shadowOf(base).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertTrue(starting.isFinishing)
    }
}
