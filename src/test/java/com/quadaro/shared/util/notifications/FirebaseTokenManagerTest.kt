/*
 * Drives FirebaseTokenManager against a MockWebServer-backed NotificationsEndpoint and a fake
 * logged-in UserManager with person id 42. The test stores a token and lets the first upload fail
 * with 500. It calls refreshTokenIfNeeded until a second request succeeds, then waits for the
 * upload flag in the manager's preferences to clear. Finally it expects a further refresh to send
 * nothing.
 */
package com.quadaro.shared.util.notifications

import account.UserManager
import api.NotificationsEndpoint
import kotlinx.coroutines.Dispatchers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** A new push token is uploaded for the logged-in person until the server has it. */
@RunWith(RobolectricTestRunner::class)
class FirebaseTokenManagerTest {
    private val server = MockWebServer().apply { start() }
    private val endpoint = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create()).build().create(NotificationsEndpoint::class.java)

    private val user = object : UserManager {
        override fun getToken(): String? = "token"
        override suspend fun logout() = Unit
        override fun hasPaidLicence() = false
        override fun getCurrentUserId(): Long? = 42L
        override fun isLoggedIn() = true
        override fun isFree() = true
        override fun hasOrganisationLicence() = false
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun aNewTokenIsUploadedOnceTheServerTakesIt() {
        val manager = FirebaseTokenManager(RuntimeEnvironment.getApplication(), endpoint, user, Dispatchers.IO)
        assertFalse(manager.storeToken("fcm-1"))
        assertTrue(manager.storeToken("fcm-1"))

        server.enqueue(MockResponse().setResponseCode(500))
        manager.refreshTokenIfNeeded()
        // The person id is sent as the string "42", the stored token as gcm_regid, and origin as
        // 0.
        assertEquals("""{"person_id":"42","gcm_regid":"fcm-1","origin":0}""", server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8())

        // A refused upload leaves the token to be sent again
        server.enqueue(MockResponse())
        // Up to 100 rounds 20 ms apart, about 2 s, calling refresh only while fewer than two
        // requests have arrived.
        repeat(100) { if (server.requestCount < 2) { manager.refreshTokenIfNeeded(); Thread.sleep(20) } }
        assertEquals("/gcm_users.json", server.takeRequest(5, TimeUnit.SECONDS)!!.path)

        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("FirebaseTokenManager", 0)
        // Waits up to 250 × 20 ms, about 5 s, for the flag to turn false after the successful
        // upload; the default of true keeps waiting while the key is missing.
        repeat(250) { if (preferences.getBoolean("NEED_UPLOADFirebaseTokenManager", true)) Thread.sleep(20) }
        manager.refreshTokenIfNeeded()
        // No request within 300 ms shows the refresh had nothing left to upload.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
    }
}
