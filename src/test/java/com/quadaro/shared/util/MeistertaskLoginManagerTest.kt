/*
 * Checks MeistertaskLoginManager's static login state against a global MeistertaskUserManager
 * whose token store lives in memory. A user id alone is not enough to be logged in. A saved token
 * makes the user logged in with id 42, and logout clears both the token and the user id.
 */
package com.quadaro.shared.util

import androidx.test.core.app.ApplicationProvider
import com.quadaro.shared.util.sharedPreference.EncryptedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The logged-in state the launcher reads: a stored token and a current user id, until logout. */
@RunWith(RobolectricTestRunner::class)
class MeistertaskLoginManagerTest {

    // No Android keystore under Robolectric: the token is kept in memory
    private class MemoryPreferences : EncryptedPreferences {
        private var token: String? = null
        /**
         * An empty token counts as no token, just like null.
         */
        override fun hasToken() = !token.isNullOrEmpty()
        override fun saveToken(token: String) { this.token = token }
        override fun getToken() = token
        override suspend fun clear() { token = null }
    }

    @Test
    fun loggedInNeedsTokenAndUserIdAndLogoutEndsIt() {
        val preferences = MemoryPreferences()
        val userManager = MeistertaskUserManager(ApplicationProvider.getApplicationContext(), null, preferences)
        MeistertaskUserManager.setInstance(userManager)
        userManager.setCurrentUserId(42L)
        // User id 42 is set, but no token is stored yet.
        assertFalse(MeistertaskLoginManager.isLoggedIn())

        // Saved straight into the store the manager was built with, not through the manager.
        preferences.saveToken("token")
        assertTrue(MeistertaskLoginManager.isLoggedIn())
        assertEquals(42L, MeistertaskLoginManager.getUserId())

        MeistertaskLoginManager.logout()
        assertFalse(MeistertaskLoginManager.isLoggedIn())
        assertNull(MeistertaskLoginManager.getAuthToken())
        assertNull(MeistertaskLoginManager.getUserId())
    }
}
