/*
 * Drives the rating activity through its buttons under Robolectric. It then checks the answer's
 * effects: the store intent started, the RatingStorage counters, and the activity's own state.
 * Each test calls `startMeistertask` before building the activity and idles the main looper after
 * every click, so the posted UI work runs before the next view lookup. The second test recreates
 * the activity on the feedback screen and then presses Back.
 */
package com.quadaro.meistertask.features.rating

import android.os.Looper
import android.widget.Button
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.rating.RatingStorage
import com.quadaro.meistertask.startMeistertask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rating screen: the answer given there reaches the app's rating manager. */
@RunWith(RobolectricTestRunner::class)
class MeistertaskRatingActivityTest {

    @Test
    fun aPositiveAnswerRatedInTheStoreIsStoredAndNotAskedAgain() {
        startMeistertask()
        val controller = Robolectric.buildActivity(MeistertaskRatingActivity::class.java).setup()
        val activity = controller.get()

        // The `!!` fails the test at once if a button is missing from the current view hierarchy.
        // The send button is looked up only after the positive answer has been handled.
        activity.findViewById<Button>(R.id.positive_btn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<Button>(R.id.send_feedback_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The store link is built from the activity's own package name.
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        val storage = RatingStorage(activity)
        // A single presentation is counted, and `isBlocked` being true is what the test name means
        // by "not asked again".
        assertEquals(1, storage.numberOfPresentations)
        assertTrue(storage.isBlocked)
        assertTrue(activity.isFinishing)
        // Ending the lifecycle releases the activity before the next test starts the app again.
        controller.pause().stop().destroy()
    }

    /** Turning the device on the feedback screen keeps that screen, and Back still leads to a working question. */
    @Test
    fun aRotatedFeedbackScreenStaysAndBackReturnsToTheQuestion() {
        startMeistertask()
        val controller = Robolectric.buildActivity(MeistertaskRatingActivity::class.java).setup()
        controller.get().findViewById<Button>(R.id.negative_btn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // `recreate` replaces the activity instance, which is why `controller.get()` is read again
        // afterwards instead of keeping the old reference.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()

        assertNotNull(activity.findViewById<Button>(R.id.send_feedback_button))
        // The count is still 1 after recreation, so rebuilding the screen is not counted as
        // another presentation.
        assertEquals(1, RatingStorage(activity).numberOfPresentations)
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // The button is found on the recreated instance after Back, and clicking it must lead to
        // the send button again.
        activity.findViewById<Button>(R.id.positive_btn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.findViewById<Button>(R.id.send_feedback_button))
        controller.pause().stop().destroy()
    }
}
