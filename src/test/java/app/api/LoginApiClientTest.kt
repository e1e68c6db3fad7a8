/*
 * Runs the login REST client against a local mock HTTP server. setUp starts the server and
 * installs an account environment whose URL resolution sends every base URL to it. Each test then
 * queues one canned reply, makes a real call through ApiClient2, and checks the recorded request
 * and the parsed Result. One test covers a successful token request; the other covers an error
 * reply turned into a failure.
 */
package app.api

import app.login.api.LoginApi
import app.network.api.BackendEnvironmentProvider
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import com.quadaro.meisterkit.utils.AccountEnvironment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The accounts REST client, with the backend setting pointed at a server on this machine. */
@RunWith(RobolectricTestRunner::class)
class LoginApiClientTest {
    /**
     * JUnit makes a new instance for each test, so each test starts a fresh server and sees only
     * the replies it queued.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        val local = server.url("/").toString()
        val environment = object : BackendEnvironmentProvider {
            override fun isEnabled() = true
            override fun observeEnvironment(): StateFlow<BackendEnvironment?> = MutableStateFlow(null)
            // The given base URL is ignored, and the mock server's root is returned instead.
            override fun resolveUrl(baseUrl: String) = local
        }
        AccountEnvironment.setup(RuntimeEnvironment.getApplication(), MeisterProduct.MeisterTask, environment) { null }
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun tokenRequestIsPostedAsAFormAndItsAnswerRead() {
        // The reply is queued before the call, because the server answers each request with the
        // next queued reply.
        server.enqueue(MockResponse().setBody("""{"access_token":"t-1","token_type":"bearer","scope":"userinfo.profile"}"""))

        val response = ApiClient2.createServiceWithToken(LoginApi::class.java, "Android Tasks 1.0 1", "old")
            .loginWithClientCredentials("client", "secret", "userinfo.profile", "client_credentials")
            .execute()

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/oauth2/token", request.path)
        // Both headers come from createServiceWithToken: the token is sent as Bearer and the first
        // argument as User-Agent.
        assertEquals("Bearer old", request.getHeader("Authorization"))
        assertEquals("Android Tasks 1.0 1", request.getHeader("User-Agent"))
        // The four call arguments are form-encoded in order as client_id, client_secret, scope and
        // grant_type.
        assertEquals("client_id=client&client_secret=secret&scope=userinfo.profile&grant_type=client_credentials", request.body.readUtf8())
        val body = ApiClient2.parseResponse(response).getOrThrow()
        assertEquals("t-1", body.accessToken)
        assertTrue(body.isTokenValid)
    }

    @Test
    fun anErrorAnswerBecomesAFailureWithTheServersMessage() {
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"error":{"type":"auth","message":"Invalid credentials"}}"""))

        val response = ApiClient2.createService(LoginApi::class.java, null)
            .loginWithClientCredentials("client", "wrong", "userinfo.profile", "client_credentials")
            .execute()

        // execute does not throw on the 401; parseResponse turns it into a failure whose message
        // is error.message from the JSON body.
        assertEquals("Invalid credentials", ApiClient2.parseResponse(response).exceptionOrNull()?.message)
    }
}
