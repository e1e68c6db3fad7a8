package com.quadaro.meisterkit.login

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding2.PrivacyAgreementBinding
import app.network.api.BackendEnvironmentProvider
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.login.network.LoginFlowTest
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import com.quadaro.meisterkit.onboarding.OnboardingActivity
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

    private fun startLogin(): LoginActivity {
        val credentials = Credentials(MeisterProduct.MeisterTask, "app://login", "client", "secret", "google")
        val configuration = LoginConfiguration(emptyList(), emptyList(), false, false)
        val intent = LoginActivity.newIntent(RuntimeEnvironment.getApplication(), configuration, credentials, null, null)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun signingInWithEmailAndPasswordRequestsAToken() {
        val binding = startLogin().binding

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

    @Test
    fun signingUpShowsThePrivacyOnboardingThenRegistersTheFormsUser() {
        val activity = startLogin()
        activity.binding.backButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = activity.binding.signView.binding
        form.nameField.setText("Ada Lovelace")
        form.emailField.setText("ada@example.org")
        form.passwordField.setText("pass1word")
        form.loginButton.performClick()

        val onboarding = shadowOf(activity).nextStartedActivityForResult
        assertEquals(OnboardingActivity::class.java.name, onboarding.intent.component?.className)
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java, onboarding.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val privacy = DataBindingUtil.getBinding<PrivacyAgreementBinding>(
            screen.supportFragmentManager.findFragmentByTag("PrivacyAgreementFragment")!!.requireView())!!
        (privacy.secondIcon.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        privacy.agreeButton.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        server.enqueue(MockResponse().setBody("""{"access_token":"c-1","token_type":"bearer"}"""))
        server.enqueue(MockResponse().setResponseCode(422).setBody("""{"error":{"type":"validation","message":"taken"}}"""))
        shadowOf(activity).receiveResult(onboarding.intent, Activity.RESULT_OK, null)

        assertTrue(server.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8().contains("scope=user.create"))
        val registration = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/api/v2/users", registration.path)
        val user = registration.body.readUtf8()
        assertTrue(user, user.contains(""""name":"Ada Lovelace","email":"ada@example.org","password":"pass1word","terms_of_service":"1""""))
    }
}
