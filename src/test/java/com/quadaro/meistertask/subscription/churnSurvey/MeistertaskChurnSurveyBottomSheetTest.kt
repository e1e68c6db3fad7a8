/*
 * Shows the churn survey sheet in a Robolectric AppCompat activity and checks three things: its
 * theme, the vertical order of its views in a phone-sized window, and that clicking the first
 * button dismisses it and records the survey as displayed. The MKEnvironment is created first, and
 * its historyPurchaseRepository is read before and after the click.
 */
package com.quadaro.meistertask.subscription.churnSurvey

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding2.ChurnSurveyBinding
import com.quadaro.meisterkit.topmindkit.storemind.AccountIdProvider
import com.quadaro.meisterkit.topmindkit.storemind.PlaceholderPurchaseVerifier
import com.quadaro.meisterkit.utils.MKEnvironment
import com.quadaro.meistertask.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeistertaskChurnSurveyBottomSheetTest {
    @Test
    fun theSurveySheetShowsInTheAppThemeAndDismissingMarksItShown() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val environment = MKEnvironment.create(
            activity, PlaceholderPurchaseVerifier(),
            object : AccountIdProvider { override fun getAccountId(): String? = "42" },
            emptyList(), 14,
        )
        val sheet = MeistertaskChurnSurveyBottomSheet()
        // This is checked before show, so the theme is already set on a newly constructed sheet.
        assertEquals(R.style.ChurnSurveyBottomSheetTheme, sheet.theme)

        sheet.show(activity.supportFragmentManager, "churn")
        // show commits the fragment asynchronously; idling runs that commit so requireView and
        // requireDialog succeed.
        shadowOf(Looper.getMainLooper()).idle()
        val binding = DataBindingUtil.getBinding<ChurnSurveyBinding>(sheet.requireView())!!
        // In a phone's window the sheet reads its title, its message, then its buttons, one under another.
        val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
        // Measures and lays out the whole dialog at 1080 by 1920 pixels, giving the views the
        // bounds compared below.
        sheet.requireDialog().window!!.decorView.run { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
        // Expected order from the top: the second button is laid out above the first, and the
        // first above the third.
        val parts = listOf(binding.titleText, binding.messageText, binding.secondButton, binding.firstButton, binding.thirdButton)
        // Each view but the last needs a height above 0 and a bottom no lower than the next view's
        // top. For example, a title ending at 200 passes over a message starting at 200.
        assertTrue(parts.zipWithNext().all { (upper, lower) -> upper.height > 0 && upper.bottom <= lower.top })
        assertFalse(environment.historyPurchaseRepository.hasChurnSurveyBeenDisplayed())

        binding.firstButton.performClick()
        // Idling lets the dismissal's fragment transaction finish before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(environment.historyPurchaseRepository.hasChurnSurveyBeenDisplayed())
        assertNull(activity.supportFragmentManager.findFragmentByTag("churn"))
    }
}
