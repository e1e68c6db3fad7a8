package com.quadaro.meisterkit.login

import android.os.Looper
import app.network.api.BackendEnvironmentProvider
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.login.network.LoginFlowTest
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import com.quadaro.meisterkit.utils.AccountEnvironment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The login screen: its form, filled in and sent, asks the backend (a server on this machine) for a token. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val server = LoginFlowTest.server

    @Before
    fun setUp() {
        val local = server.url("/").toString()
        AccountEnvironment.setup(RuntimeEnvironment.getApplication(), MeisterProduct.MeisterTask, object : BackendEnvironmentProvider {
            override fun isEnabled() = true
            override fun observeEnvironment(): StateFlow<BackendEnvironment?> = MutableStateFlow(null)
            override fun resolveUrl(baseUrl: String) = local
        }) { null }
    }

    @Test
    fun signingInWithEmailAndPasswordRequestsAToken() {
        val credentials = Credentials(MeisterProduct.MeisterTask, "app://login", "client", "secret", "google")
        val configuration = LoginConfiguration(emptyList(), emptyList(), false, false)
        val intent = LoginActivity.newIntent(RuntimeEnvironment.getApplication(), configuration, credentials, null, null)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val binding = activity.binding
        shadowOf(Looper.getMainLooper()).idle()

        binding.nextButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = binding.signView.binding
        form.emailField.setText("ada@example.org")
        form.passwordField.setText("pass1")
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"error":"invalid_grant"}"""))
        form.loginButton.performClick()

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/oauth2/token", request.path)
        assertTrue(request.body.readUtf8().contains("username=ada%40example.org&password=pass1"))
    }
}
