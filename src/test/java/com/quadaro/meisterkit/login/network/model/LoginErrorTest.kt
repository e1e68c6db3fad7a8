/*
 * Checks how LoginError.fromResponseWithEmail turns a failed HTTP response into a domain, a
 * numeric error code and flags. Each test builds a 422 Retrofit error response whose JSON body
 * holds an error type and optional details, then reads back the parsed fields. The numeric codes
 * asserted are fixed values that these tests pin.
 */
package com.quadaro.meisterkit.login.network.model

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class LoginErrorTest {
    /**
     * Wraps the JSON text as an application/json body of a Retrofit error response with status
     * 422. The email defaults to null, so a test can compare a passed-in address with no address.
     */
    private fun fromBody(json: String, email: String? = null): LoginError =
        LoginError.fromResponseWithEmail(Response.error<Any>(422, json.toResponseBody("application/json".toMediaType())), email)

    @Test
    fun errorTypesMapToDomainAndCode() {
        fromBody("""{"error":{"type":"invalidGrant"}}""").let {
            assertEquals(LoginError.Domain.usernameOrPassword, it.domain)
            assertEquals(4, it.errorCode)
        }
        // An upper-case type string is expected to set isAuthCodeRequired.
        assertTrue(fromBody("""{"error":{"type":"AUTHCODEREQUIRED"}}""").isAuthCodeRequired)
        // A body that is not JSON still yields a LoginError, with code 27, rather than failing the
        // call.
        assertEquals(27, fromBody("not json").errorCode)
    }

    @Test
    fun registrationDetailsPreferEmailThenPassword() {
        // With both email and password details present the email one wins, giving domain email and
        // code 25.
        fromBody("""{"error":{"type":"userInvalid","details":{"email":[{"error":"taken"}],"password":[{"error":"too_short"}]}}}""").let {
            assertEquals(LoginError.Domain.email, it.domain)
            assertEquals(25, it.errorCode)
        }
        // With only password details, the password domain and code 23 apply.
        fromBody("""{"error":{"type":"userInvalid","details":{"password":[{"error":"too_short"}]}}}""").let {
            assertEquals(LoginError.Domain.password, it.domain)
            assertEquals(23, it.errorCode)
        }
    }

    @Test
    fun notActivatedFallsBackToTheGivenEmail() {
        fromBody("""{"error":{"type":"userNotActivated"}}""", "a@b.example").let {
            assertTrue(it.isNotActivated)
            assertEquals("a@b.example", it.email)
        }
        // The not-activated type maps to code 19.
        assertEquals(19, fromBody("""{"error":{"type":"userNotActivated"}}""").errorCode)
        // An empty details object does not hide the passed-in email: it still comes through as the
        // error's email.
        fromBody("""{"error":{"type":"userNotActivated","details":{}}}""", "a@b.example").let {
            assertTrue(it.isNotActivated)
            assertEquals("a@b.example", it.email)
        }
    }
}
