/*
 * Tests the login activity against the shared mock server: e-mail sign-in with a refused password,
 * a full start from app launch to the dashboard, sign-up through the privacy onboarding, the
 * form's labels, and the intro pager. setUp points the account environment at the local server.
 * startLogin opens the screen with fixed credentials and records its controller in screens, which
 * tearDown destroys. Tests that launch the whole app set appStarted; tearDown then cancels the
 * sync, drains the server, removes the token, resets the database and clears the static store
 * observer, because all the tests share one process. awaitUntil polls for results that come from
 * work off the main thread.
 */
package com.quadaro.meisterkit.login

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding2.PrivacyAgreementBinding
import app.network.api.BackendEnvironmentProvider
import com.google.android.material.textfield.TextInputLayout
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.login.network.LoginFlowTest
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import com.quadaro.meisterkit.onboarding.OnboardingActivity
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.StartingActivity
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.meistertask.service.SaveUserService
import com.quadaro.meistertask.startMeistertask
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The login screen: its form, filled in and sent, asks the backend (a server on this machine) for a token. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * Same server as the other login tests, so requests with nothing queued get a reply at once
     * instead of hanging.
     */
    private val server = LoginFlowTest.server

    @Before
    fun setUp() {
        val local = server.url("/").toString()
        // Every base URL resolves to the local server. The app-start test also calls setUp
        // directly, because the app's start sets its own backend.
        AccountEnvironment.setup(RuntimeEnvironment.getApplication(), MeisterProduct.MeisterTask, object : BackendEnvironmentProvider {
            override fun isEnabled() = true
            override fun observeEnvironment(): StateFlow<BackendEnvironment?> = MutableStateFlow(null)
            override fun resolveUrl(baseUrl: String) = local
        }) { null }
    }

    /**
     * Controllers of the login screens this class opened, so tearDown can take each one through
     * pause, stop and destroy.
     */
    private val screens = mutableListOf<ActivityController<*>>()
    /**
     * Set only by the tests that launch the whole app; it gates the heavier cleanup in tearDown.
     */
    private var appStarted = false

    @After
    fun tearDown() {
        // Idling after the screens are destroyed runs whatever they posted while going down.
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        if (appStarted) {
            // The sync after login stops, so that no late request reaches the next test's answers.
            currentSyncEngine()?.cancelPendingOperations()
            // Drains the requests the server recorded until none arrives within 200 ms, so the
            // next test reads only its own requests.
            while (server.takeRequest(200, TimeUnit.MILLISECONDS) != null) Unit
            // Removes the stored token, so the next test does not start signed in.
            runBlocking { MeistertaskUserManager.getInstance()!!.removeToken() }
            // Clears the database that the login and sync filled.
            FlowManager.getDatabase(AppDatabase::class.java).reset()
            // The login started the process-wide store observer; a later test's app start makes its own.
            Meistertask::class.java.getDeclaredField("storeObserver").apply { isAccessible = true }.set(null, null)
        }
    }

    /**
     * Opens the login screen with empty configuration lists and fixed credentials, records its
     * controller for tearDown, and runs pending main-thread work before returning the activity.
     */
    private fun startLogin(): LoginActivity {
        val credentials = Credentials(MeisterProduct.MeisterTask, "app://login", "client", "secret", "google")
        val configuration = LoginConfiguration(emptyList(), emptyList(), true, true)
        val intent = LoginActivity.newIntent(RuntimeEnvironment.getApplication(), configuration, credentials, null, null)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun signingInWithEmailAndPasswordRequestsAToken() {
        val binding = startLogin().binding

        // The next button switches the screen to the sign-in form; the labels test shows this form
        // has no name field.
        binding.nextButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = binding.signView.binding
        form.emailField.setText("ada@example.org")
        form.passwordField.setText("pass1")
        // Queued before the click, so the token request gets the 400 with the invalidGrant type.
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"error":{"type":"invalidGrant"}}"""))
        form.loginButton.performClick()

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/oauth2/token", request.path)
        // The credentials travel form-encoded, with @ written as %40.
        assertTrue(request.body.readUtf8().contains("username=ada%40example.org&password=pass1"))
        // The wrong password's answer shows on the form, which keeps what was typed.
        awaitUntil { form.passwordField.error }
        // The refusal is shown as the password field's error text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.responseMessageErrorMaybeResetPw), form.passwordField.error.toString())
        assertEquals("ada@example.org", form.emailField.text.toString())
    }

    @Test
    fun loggingInFromTheStartStoresTheUserAndOpensTheDashboard() {
        // Launches the whole app; appStarted makes tearDown undo the sync, token, database and
        // store observer.
        val app = startMeistertask().also { appStarted = true }
        setUp() // the app's start set its own backend; this machine's server again
        runBlocking { MeistertaskLoginManager.refreshSession() } // on this test's storage (the tests share one process)
        // With no session, the starting activity starts the login screen, whose intent is read
        // back as nextStartedActivity below.
        Robolectric.buildActivity(StartingActivity::class.java).setup()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        login.binding.nextButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = login.binding.signView.binding
        form.emailField.setText("ada@example.org")
        form.passwordField.setText("pass1")
        server.enqueue(MockResponse().setBody("""{"access_token":"t-7","token_type":"bearer"}"""))
        server.enqueue(MockResponse().setBody("""{"id":70,"firstname":"Ada","person":{"id":7}}"""))
        // Answers in the order the flow asks: the token, the user (id 70, whose person has id 7),
        // then the licence.
        server.enqueue(MockResponse().setBody("""{"id":3,"state":"active"}"""))
        form.loginButton.performClick()

        // The success intent starts the service that stores the user (fired here as Android does).
        val save = awaitUntil { shadowOf(app).nextStartedService }
        assertEquals(SaveUserService::class.java.name, save.component?.className)
        // Starts the service the way the system would, with flags 0 and start id 1, so the user is
        // stored.
        Robolectric.buildService(SaveUserService::class.java, save).create().startCommand(0, 1)
        // The sync after login tells the login screen to finish, which opens the dashboard.
        val dashboard = awaitUntil { shadowOf(app).nextStartedActivity }
        assertEquals(DashboardActivity::class.java.name, dashboard.component?.className)
        // The stored user id is the person's id 7, not the user record's id 70.
        assertEquals("t-7", MeistertaskLoginManager.getAuthToken())
        assertEquals(7L, MeistertaskLoginManager.getUserId())
        assertTrue(login.isFinishing)
        // A second start now finds the session and goes straight to the dashboard.
        Robolectric.buildActivity(StartingActivity::class.java).setup()
        assertEquals(DashboardActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun signingUpShowsThePrivacyOnboardingThenRegistersTheFormsUser() {
        val activity = startLogin()
        // The back button switches the screen to the sign-up form, which has a name field.
        activity.binding.backButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = activity.binding.signView.binding
        form.nameField.setText("Ada Lovelace")
        form.emailField.setText("ada@example.org")
        form.passwordField.setText("pass1word")
        // In sign-up mode the button does not go to the server first; it opens the onboarding for
        // a result.
        form.loginButton.performClick()

        val onboarding = shadowOf(activity).nextStartedActivityForResult
        assertEquals(OnboardingActivity::class.java.name, onboarding.intent.component?.className)
        val screen = Robolectric.buildActivity(OnboardingActivity::class.java, onboarding.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val privacy = DataBindingUtil.getBinding<PrivacyAgreementBinding>(
            screen.supportFragmentManager.findFragmentByTag("PrivacyAgreementFragment")!!.requireView())!!
        // On a phone-sized window each row spans the screen, its words beside its box, not under it, both at the row's mid-height.
        screen.window.decorView.run { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
        // The icon's parent is the row; the row's second child holds the words.
        val row = privacy.secondIcon.parent as ViewGroup
        assertEquals(1080, row.width)
        assertTrue(row.getChildAt(1).left >= privacy.secondIcon.right)
        // A child is centred when top + bottom equals the row height, within 1 px: in a 100 px
        // row, top 30 and bottom 70 sum to 100.
        assertTrue(listOf(privacy.secondIcon, row.getChildAt(1)).all { Math.abs(it.top + it.bottom - row.height) <= 1 })
        (privacy.secondIcon.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        privacy.agreeButton.performClick()
        // Agreeing ends the onboarding with RESULT_OK, which is then passed to the login screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        server.enqueue(MockResponse().setBody("""{"access_token":"c-1","token_type":"bearer"}"""))
        // The token answer comes first, then the registration is refused with 422 and an e-mail
        // error of "taken".
        server.enqueue(MockResponse().setResponseCode(422).setBody("""{"error":{"type":"userInvalid","details":{"email":[{"error":"taken"}]}}}"""))
        // Delivering the onboarding result to the login screen starts the token request and then
        // the registration.
        shadowOf(activity).receiveResult(onboarding.intent, Activity.RESULT_OK, null)

        // The first request is a token request asking for the user.create scope.
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8().contains("scope=user.create"))
        // The registration goes out only after the token answer is handled, so the test polls in
        // 10 ms steps until it arrives.
        val registration = awaitUntil { server.takeRequest(10, TimeUnit.MILLISECONDS) }
        assertEquals("/api/v2/users", registration.path)
        val user = registration.body.readUtf8()
        // terms_of_service is "1" because the privacy agreement was accepted above.
        assertTrue(user, user.contains(""""name":"Ada Lovelace","email":"ada@example.org","password":"pass1word","terms_of_service":"1""""))
        // The registration's answer shows on the form.
        awaitUntil { form.emailField.error }
        // The taken address is shown as the e-mail field's error, with the duplicate-address
        // message.
        assertEquals(activity.getString(R.string.registration_form_error_email_duplicate), form.emailField.error.toString())
    }

    @Test
    fun theFormsFieldsAndSocialButtonsSayWhatTheyAre() {
        val activity = startLogin()
        activity.binding.nextButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = activity.binding.signView.binding
        assertEquals("Password", form.passwordLayout.hint.toString())
        // In sign-in mode the label says "Login with"; after switching to sign-up below it says
        // "Sign up with".
        assertEquals("Login with Facebook", form.registerButton.text.toString())
        // The Google button (the tappable row) holds its words.
        assertEquals("Login with Google", (form.formLayout.getChildAt(0) as TextView).text.toString())
        activity.binding.backButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The name field sits two levels inside its TextInputLayout, so the hint is read from
        // there.
        assertEquals("Name", (form.nameField.parent.parent as TextInputLayout).hint.toString())
        assertEquals("Choose Password", form.passwordLayout.hint.toString())
        assertEquals("Sign up with Facebook", form.registerButton.text.toString())
    }

    @Test
    fun theIntroShowsAPicturedPageOfWordsAndASwipeTurnsToTheNext() {
        val app = startMeistertask().also { appStarted = true }
        runBlocking { MeistertaskLoginManager.refreshSession() }
        Robolectric.buildActivity(StartingActivity::class.java).setup()
        // As in the dashboard test, the starting activity's next started activity is the login
        // intent.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val window = login.window.decorView
        val pager = login.binding.viewPager
        // The window laid out and drawn phone-sized (drawing moves the pager's scroll on).
        fun show() = window.run { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920); draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))) }
        // The page that lies on the screen: its picture, and its title and words below it.
        fun shownPage(): List<View> {
            show()
            // The page on screen is the only child whose left edge equals the pager's scroll
            // offset; single fails the test if no child or several children match.
            val page = (0 until pager.childCount).map { pager.getChildAt(it) as ViewGroup }.single { it.left == pager.scrollX }
            return (0 until page.childCount).map { page.getChildAt(it) }
        }
        val (picture, title, words) = shownPage()
        assertTrue((picture as ImageView).drawable != null && picture.width > 0 && picture.height > 0)
        assertEquals("Plan your projects", (title as TextView).text.toString())
        assertEquals("Give every project its own board and keep all its tasks in one place.", (words as TextView).text.toString())
        // The page is laid out top to bottom as picture, title, words, and the words end inside
        // the pager.
        assertTrue(title.top >= picture.bottom && words.top >= title.bottom && words.bottom <= pager.height)

        // A swipe from right to left turns to the second page.
        val start = SystemClock.uptimeMillis()
        // All events share one down time and the height y = 900; only x and the event time change.
        fun touch(action: Int, x: Float, time: Long) = window.dispatchTouchEvent(MotionEvent.obtain(start, start + time, action, x, 900f, 0))
        touch(MotionEvent.ACTION_DOWN, 900f, 0)
        // Eight moves of 100 px to the left, 20 ms apart, take x from 800 down to 100.
        for (step in 1..8) touch(MotionEvent.ACTION_MOVE, 900f - step * 100, step * 20L)
        touch(MotionEvent.ACTION_UP, 100f, 180)
        // Twenty steps of 50 ms give the page animation 1 s of clock time, and each step is
        // followed by a draw that moves the scroll on.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); show() }
        // Index 1 of the shown page is its title.
        assertEquals("Sort tasks into sections", (shownPage()[1] as TextView).text.toString())
    }

    /**
     * An EXACTLY spec forces the view to that many pixels, giving a fixed 1080 × 1920 window.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /**
     * Calls value until it is not null, running main-thread work and sleeping 10 ms between tries
     * for up to 10 s; result!! fails the test on timeout.
     */
    private fun <T> awaitUntil(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        var result = value()
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            result = value()
        }
        return result!!
    }
}
