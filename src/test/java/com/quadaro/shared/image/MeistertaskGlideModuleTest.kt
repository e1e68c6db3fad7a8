/*
 * Robolectric test of the app's Glide setup. It points AccountEnvironment at a stub environment
 * and installs a MeistertaskUserManager whose in-memory preferences return the token "abc". It
 * then downloads an image from MockWebServer through Glide and checks the Authorization header the
 * server received. All of this setup happens before the first Glide.with call, and tearDown resets
 * both Glide and the server.
 */
package com.quadaro.shared.image

import app.network.api.BackendEnvironmentProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferences
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Images are fetched through the app's OkHttp client, which signs each request with the user's token. */
@RunWith(RobolectricTestRunner::class)
class MeistertaskGlideModuleTest {
    /**
     * Started inside the test rather than at construction, and shut down in tearDown.
     */
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Clears the Glide singleton built during the test, so its client is not reused by later
        // tests.
        Glide.tearDown()
        server.shutdown()
    }

    @Test
    fun anImageRequestCarriesTheUsersToken() {
        server.start()
        // resolveUrl returns its input unchanged, so the mock server's URL is used exactly as
        // given.
        val environment = object : BackendEnvironmentProvider {
            override fun isEnabled() = true
            override fun observeEnvironment(): StateFlow<BackendEnvironment?> = MutableStateFlow(null)
            override fun resolveUrl(baseUrl: String) = baseUrl
        }
        AccountEnvironment.setup(context, MeisterProduct.MeisterTask, environment) { null }
        // No Android keystore under Robolectric: the token is kept in memory
        val token = object : EncryptedPreferences {
            override fun hasToken() = true
            override fun saveToken(token: String) = Unit
            override fun getToken() = "abc"
            override suspend fun clear() = Unit
        }
        // Installed as the shared instance that supplies the token for outgoing requests in this
        // test.
        MeistertaskUserManager.setInstance(MeistertaskUserManager(context, null, token))
        server.enqueue(MockResponse().setBody("image bytes"))

        // The download thread stores any exception here; thrown on that thread, it would not fail
        // the test.
        var failure: Throwable? = null
        // A separate thread, because Glide's FutureTarget.get refuses to run on the main thread.
        val download = Thread {
            try {
                // The 10-second limit keeps a stalled download from hanging the test; a timeout
                // lands in failure.
                Glide.with(context).downloadOnly().load(GlideUrl(server.url("/avatar.png").toString())).submit().get(10, TimeUnit.SECONDS)
            } catch (e: Throwable) {
                failure = e
            }
        }
        download.start()
        // join waits for the download and makes the thread's write to failure visible here.
        download.join()

        assertEquals(null, failure)
        // With the 1-second timeout, takeRequest gives null if nothing arrived, and the comparison
        // then fails.
        assertEquals("Bearer abc", server.takeRequest(1, TimeUnit.SECONDS)?.getHeader("Authorization"))
    }
}
