/*
 * Shows the rating bottom sheet on a bare AppCompatActivity and drives it through its data
 * binding. `activity` is created lazily, after `startMeistertask`, at most once per test instance.
 * `showSheet` shows a new sheet, idles the main looper so the fragment has a view, and returns the
 * binding attached to that view. The tests cover a bad rating that needs feedback text before it
 * can be sent, a good rating that opens the store, and a signed-in user's feedback that later
 * appears in the settings' request list. `signOut` removes any token and resets the database after
 * every test.
 */
package com.quadaro.meistertask.features.rating

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding2.RatingBinding
import com.quadaro.meisterkit.R
import com.quadaro.meistertask.features.settings.SettingsActivity
import com.quadaro.meistertask.startMeistertask
import com.quadaro.shared.model.Person
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.MeistertaskUserManager
import com.quadaro.shared.util.sharedPreference.EncryptedPreferencesImpl
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zendesk.support.requestlist.RequestListActivity

@RunWith(RobolectricTestRunner::class)
class MeistertaskRatingBottomSheetTest {

    /**
     * Because the activity is lazy, `startMeistertask` runs right before it is built, on the first
     * use in a test.
     */
    private val activity by lazy {
        startMeistertask()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun showSheet(): RatingBinding {
        val sheet = MeistertaskRatingBottomSheet()
        sheet.show(activity.supportFragmentManager, null)
        // Idling commits the `show` transaction, so that `requireView` has a view to return.
        shadowOf(Looper.getMainLooper()).idle()
        return DataBindingUtil.getBinding(sheet.requireView())!!
    }

    @After
    fun signOut() {
        // The safe call skips token removal when no user manager instance exists.
        runBlocking { MeistertaskUserManager.getInstance()?.removeToken() }
        FlowManager.getDatabase(AppDatabase::class.java).reset()
    }

    @Test
    fun aBadRatingAsksForFeedbackBeforeItCanBeSent() {
        val binding = showSheet()
        // The app's label stands where the feedback names the app.
        assertEquals("Feedback for ${activity.getString(R.string.app_name)}", binding.messageText.text.toString())
        assertEquals(View.GONE, binding.messageText.visibility)
        // In a phone's window the sheet's message lies below its title, not on it.
        binding.root.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        assertTrue(binding.root.findViewById<View>(R.id.messageText)!!.top >= binding.root.findViewById<View>(R.id.titleText)!!.bottom)

        // Selecting rating button 1 is expected to show the message field and to keep button 7,
        // the send button, disabled.
        binding.ratingButton1.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.ratingButton1.isSelected)
        assertEquals(View.VISIBLE, binding.messageText.visibility)
        assertFalse(binding.ratingButton7.isEnabled)

        binding.editText.setText("The board is slow")
        // Idling after the text change lets the button's enabled state be updated before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.ratingButton7.isEnabled)

        // Fewer than five words are not sent on, but thanked for all the same.
        binding.ratingButton7.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // "The board is slow" is four words, yet the same thanks toast appears.
        assertEquals(activity.getString(R.string.feedback_thanks), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aGoodRatingOpensTheStorePage() {
        val binding = showSheet()

        // Rating button 2 is the good answer, and button 7 sends it, which leads to the same store
        // link that the rating activity opens.
        binding.ratingButton2.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        binding.ratingButton7.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
    }

    /** A signed-in user's feedback on a bad rating is sent to the support desk, and the about page's requests list it. */
    @Test
    fun aBadRatingsFeedbackIsListedUnderRequests() {
        val app = startMeistertask()
        // A user signs in after another signed out; the sync stores the signed-in person.
        PersonRepository.getInstance().clear()
        // The order matters here: first a token is stored, then the session is refreshed from it,
        // then user 7 is made current, and only then is person 7, with team 100, saved.
        EncryptedPreferencesImpl(app).saveToken("token")
        runBlocking { MeistertaskLoginManager.refreshSession() }
        MeistertaskUserManager.getInstance()!!.setCurrentUserId(7L)
        assertTrue(Person().apply { remoteId = 7L; firstname = "Ada"; teamId = 100L }.save(FlowManager.getDatabase(AppDatabase::class.java).writableDatabase))
        val binding = showSheet()

        binding.ratingButton1.performClick()
        binding.editText.setText("The board takes long to open")
        shadowOf(Looper.getMainLooper()).idle()
        binding.ratingButton7.performClick()
        // This waits for a toast by advancing the main looper's clock by 50 ms at a time, at most
        // 200 times, which is 10 seconds of looper time. Advancing the clock also runs delayed
        // tasks.
        for (i in 0 until 200) {
            if (ShadowToast.getTextOfLatestToast() != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertEquals(activity.getString(R.string.feedback_thanks), ShadowToast.getTextOfLatestToast())

        // The settings screen is opened on its INFO view. Clicking the request list starts an
        // activity, and the intent of that started activity is used to build RequestListActivity.
        val about = Intent(app, SettingsActivity::class.java).putExtra("settingsView", SettingsActivity.SettingsView.INFO)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, about).setup()
        shadowOf(Looper.getMainLooper()).idle()
        settings.get().findViewById<View>(com.quadaro.meistertask.R.id.request_list)!!.performClick()
        val requests = Robolectric.buildActivity(RequestListActivity::class.java, shadowOf(settings.get()).nextStartedActivity).setup()
        // The cast takes the first child of the content view to be a ListView. A different layout
        // fails the test here with a ClassCastException.
        val list = requests.get().findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) as ListView }
        // Every adapter item is compared with the single feedback text that was sent above.
        assertEquals(listOf("The board takes long to open"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // The screens are torn down newest first.
        requests.pause().stop().destroy()
        settings.pause().stop().destroy()
    }
}
