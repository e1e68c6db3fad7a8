package com.quadaro.meistertask.features.rating

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding2.RatingBinding
import com.quadaro.meisterkit.R
import com.quadaro.meistertask.startMeistertask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MeistertaskRatingBottomSheetTest {

    private val activity by lazy {
        startMeistertask()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun showSheet(): RatingBinding {
        val sheet = MeistertaskRatingBottomSheet()
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        return DataBindingUtil.getBinding(sheet.requireView())!!
    }

    @Test
    fun aBadRatingAsksForFeedbackBeforeItCanBeSent() {
        val binding = showSheet()

        binding.ratingButton1.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.ratingButton1.isSelected)
        assertFalse(binding.ratingButton7.isEnabled)

        binding.editText.setText("The board is slow")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.ratingButton7.isEnabled)

        // Fewer than five words are not sent on, but thanked for all the same.
        binding.ratingButton7.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.feedback_thanks), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aGoodRatingOpensTheStorePage() {
        val binding = showSheet()

        binding.ratingButton2.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        binding.ratingButton7.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
    }
}
