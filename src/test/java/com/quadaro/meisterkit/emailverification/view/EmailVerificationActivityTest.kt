/*
 * Tests the e-mail verification screen's resend button against the mock server shared with the
 * login tests. The account environment is set up with a backend provider that resolves every base
 * URL to that server. A click must first request a token at /oauth2/token, then send a request
 * carrying that bearer token and the URL-encoded address, and finally show the success toast. The
 * second request starts only after the token answer is handled on the main thread, so the test
 * alternates idling the main looper with short polls until a shared 10 s deadline.
 */
package com.quadaro.meisterkit.emailverification.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.network.api.BackendEnvironmentProvider
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.login.Credentials
import com.quadaro.meisterkit.login.network.LoginFlowTest
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import com.quadaro.meisterkit.utils.AccountEnvironment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The e-mail verification screen: "send again" asks the backend (a server on this machine) for a new activation mail. */
@RunWith(RobolectricTestRunner::class)
class EmailVerificationActivityTest {
    /**
     * This server fails fast: a request with no queued answer gets a reply at once.
     */
    private val server = LoginFlowTest.server

    /**
     * Depth-first search for a Button whose text equals the label; returns null when no view in
     * the tree matches.
     */
    private fun button(view: View, text: String): Button? = when {
        view is Button && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun sendAgainRequestsTheActivationMailAndSaysSo() {
        val local = server.url("/").toString()
        val context = RuntimeEnvironment.getApplication()
        // resolveUrl ignores its argument, so every backend call in this test goes to the local
        // server.
        AccountEnvironment.setup(context, MeisterProduct.MeisterTask, object : BackendEnvironmentProvider {
            override fun isEnabled() = true
            override fun observeEnvironment(): StateFlow<BackendEnvironment?> = MutableStateFlow(null)
            override fun resolveUrl(baseUrl: String) = local
        }) { null }
        val credentials = Credentials(MeisterProduct.MeisterTask, "app://login", "client", "secret", "google")
        val activity = Robolectric.buildActivity(
            EmailVerificationActivity::class.java,
            EmailVerificationActivity.createIntent(context, "ada@example.org", credentials),
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Answers go out in queue order: the token first, then an empty JSON object for the mail
        // request.
        server.enqueue(MockResponse().setBody("""{"access_token":"t-1","token_type":"bearer"}"""))
        server.enqueue(MockResponse().setBody("{}"))
        button(activity.window.decorView, context.getString(R.string.email_verification_resend))!!.performClick()

        assertEquals("/oauth2/token", server.takeRequest(10, TimeUnit.SECONDS)!!.path)
        // The mail is asked for from the token's answer, which arrives on the main thread.
        val end = System.currentTimeMillis() + 10_000
        // Each pass runs pending main-thread work and then waits up to 10 ms for the mail request,
        // until one arrives or the deadline passes.
        var mail: RecordedRequest? = null
        while (mail == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            mail = server.takeRequest(10, TimeUnit.MILLISECONDS)
        }
        // mail!! fails the test when the deadline passed without a second request.
        assertEquals("Bearer t-1", mail!!.getHeader("Authorization"))
        // The address must appear in the body percent-encoded, with @ written as %40.
        assertTrue(mail.body.readUtf8().contains("ada%40example.org"))
        // The toast appears only after the mail answer is handled, so main-thread work keeps
        // running until a toast exists or the same deadline passes.
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(context.getString(R.string.email_activation_succeeded), ShadowToast.getTextOfLatestToast())
    }
}
