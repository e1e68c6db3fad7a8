/*
 * Tests the e-mail login flow against one mock server that all the login tests share. setUp points
 * the account environment at that server. The listener stores either the success triple or the
 * error in result, and awaitResult polls that field while running main-thread work. The first test
 * queues token, user and licence answers, then checks the results and the three requests in order.
 * The second gets a token answer whose access_token is empty and checks that the flow stops after
 * the token request. tearDown empties the server's record of requests, so the next test's
 * takeRequest calls see only its own.
 */
package com.quadaro.meisterkit.login.network

import android.os.Looper
import app.network.api.BackendEnvironmentProvider
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.login.Credentials
import com.quadaro.meisterkit.login.network.model.Licence
import com.quadaro.meisterkit.login.network.model.LoginError
import com.quadaro.meisterkit.login.network.model.Person
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import com.quadaro.meisterkit.utils.AccountEnvironment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The email login: token, then the user, then the licence, each through the backend setting. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    private val credentials = Credentials(MeisterProduct.MeisterTask, "app://login", "client", "secret", "google")
    /**
     * Null until a callback fires; after that it holds either a Triple of person, licence and
     * token, or a LoginError.
     */
    private var result: Any? = null
    private val listener = object : LoginCallback {
        override fun onLoginSuccess(person: Person, licence: Licence, token: String, signUpOrLogin: LoginCallback.SignUpOrLogin) {
            result = Triple(person, licence, token)
        }

        override fun onError(error: LoginError, signUpOrLogin: LoginCallback.SignUpOrLogin) {
            result = error
        }
    }

    @Before
    fun setUp() {
        val local = server.url("/").toString()
        AccountEnvironment.setup(RuntimeEnvironment.getApplication(), MeisterProduct.MeisterTask, object : BackendEnvironmentProvider {
            override fun isEnabled() = true
            override fun observeEnvironment(): StateFlow<BackendEnvironment?> = MutableStateFlow(null)
            override fun resolveUrl(baseUrl: String) = local
        }) { null }
    }

    @After
    fun tearDown() {
        // With a zero timeout, takeRequest returns null once no recorded request is left, which
        // ends the loop.
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) Unit
    }

    companion object {
        /**
         * One server for the login tests: `LoginFlow` keeps the first service it builds, so later
         * tests' calls (a log out's token revoke) reach it too; those nothing queued for are
         * answered at once instead of waiting out the client's timeout.
         */
        internal val server = MockWebServer().apply { (dispatcher as QueueDispatcher).setFailFast(true); start() }
    }

    /**
     * Waits up to 10 s for result, running main-thread work every 10 ms. It returns null on
     * timeout, and the casts in the tests then fail.
     */
    private fun awaitResult(): Any? {
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result
    }

    @Test
    fun passwordLoginLoadsTheUserAndLicenceWithTheNewToken() {
        server.enqueue(MockResponse().setBody("""{"access_token":"t-1","token_type":"bearer"}"""))
        server.enqueue(MockResponse().setBody("""{"id":7,"firstname":"Ada"}"""))
        server.enqueue(MockResponse().setBody("""{"id":3,"state":"active"}"""))

        LoginFlow.loginWithEmail(credentials, "ada@example.org", "pw", "", listener)

        // The cast fails the test if the flow reported an error or never finished.
        val (person, licence, token) = awaitResult() as Triple<*, *, *>
        assertEquals("t-1", token)
        assertEquals("Ada", (person as Person).firstname)
        assertEquals("active", (licence as Licence).stateLicence)
        // Recorded requests are read in the order they were sent: token, user, licence.
        val tokenRequest = server.takeRequest()
        assertEquals("/oauth2/token", tokenRequest.path)
        assertTrue(tokenRequest.body.readUtf8().contains("username=ada%40example.org&password=pw"))
        // The user request carries the token from the first answer as a bearer header.
        assertEquals("Bearer t-1", server.takeRequest().getHeader("Authorization"))
        // The licence path ends in the product name from the credentials.
        assertEquals("/api/v2/licenses/${credentials.productName}", server.takeRequest().path)
    }

    @Test
    fun anAnswerWithoutATokenEndsInAnErrorAndLoadsNoUser() {
        // The answer has an access_token field, but it is empty, and the flow must treat that as a
        // failure.
        server.enqueue(MockResponse().setBody("""{"access_token":""}"""))

        LoginFlow.loginWithEmail(credentials, "ada@example.org", "pw", "", listener)

        assertTrue(awaitResult() is LoginError)
        assertEquals("/oauth2/token", server.takeRequest().path)
        // Nothing follows the token request within 200 ms, so no user was loaded.
        assertEquals(null, server.takeRequest(200, TimeUnit.MILLISECONDS))
    }
}
