/*
 * Checks the first launch of the program under Robolectric. With no stored token, the starting
 * activity sends the user to login and finishes. After startMeistertask, the account environment
 * reports the device online, which relies on the connectivity shadow calling back as a network
 * callback registers.
 */
package com.quadaro.meistertask

import com.quadaro.meisterkit.login.LoginActivity
import com.quadaro.meisterkit.utils.AccountEnvironment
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

        // Read from the returned test application, where Robolectric records started activities.
        val next = shadowOf(base).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertTrue(starting.isFinishing)
    }

    /** The device has a network: the app's monitor hears it as it registers, as on a device. */
    @Test
    fun theStartedAppIsOnline() {
        startMeistertask()

        assertTrue(AccountEnvironment.current().networkConnectionManager.online.value)
    }
}
