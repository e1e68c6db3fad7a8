/*
 * Tests GetIterableToken against a MockWebServer that serves IterableEndPoint through Retrofit and
 * Gson, with a stub UserManager whose only varying answer is isLoggedIn. One test walks three
 * cases in turn. A logged-out user gets null without any request. A logged-in user gets the token
 * from the enqueued JSON, and the request that fetched it is checked. A 500 answer then gives
 * null.
 */
package com.quadaro.shared.communication.usecase

import account.UserManager
import com.quadaro.shared.communication.endpoint.IterableEndPoint
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The marketing token is asked of the backend only for a logged-in user; a failed answer gives none. */
class GetIterableTokenTest {
    /**
     * Started while the field is initialised, because the next initialiser needs server.url; JUnit
     * builds a fresh instance, and so a fresh server, for each test.
     */
    private val server = MockWebServer().apply { start() }
    private val api = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create()).build().create(IterableEndPoint::class.java)

    /**
     * Every answer is fixed except isLoggedIn, so the login check is the only branch these cases
     * steer.
     */
    private fun user(loggedIn: Boolean) = object : UserManager {
        override fun getToken(): String? = null
        override suspend fun logout() = Unit
        override fun hasPaidLicence() = false
        override fun getCurrentUserId(): Long? = null
        override fun isLoggedIn() = loggedIn
        override fun isFree() = true
        override fun hasOrganisationLicence() = false
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun tokenIsQueriedForALoggedInUserOnly() = runBlocking {
        assertNull(GetIterableToken(api, user(false)).getAuthTokenForCurrentUser())
        // A count of zero shows the logged-out call returned before reaching the network.
        assertEquals(0, server.requestCount)

        // MockWebServer hands enqueued responses out in order, so this body answers the next
        // request.
        server.enqueue(MockResponse().setBody("""{"data":{"iterableToken":"jwt-1"}}"""))
        assertEquals("jwt-1", GetIterableToken(api, user(true)).getAuthTokenForCurrentUser())
        // Takes the request recorded by the call above, which has already returned, so this does
        // not block.
        val request = server.takeRequest()
        assertEquals("/api/federation", request.path)
        assertTrue(request.body.readUtf8().contains("IterableTokenQuery"))

        // Queued after the earlier request has been taken, so the next call meets the error status
        // and the use case must give null.
        server.enqueue(MockResponse().setResponseCode(500))
        assertNull(GetIterableToken(api, user(true)).getAuthTokenForCurrentUser())
    }
}
