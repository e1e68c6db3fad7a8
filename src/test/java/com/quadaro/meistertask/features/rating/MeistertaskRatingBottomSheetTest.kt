package com.quadaro.meistertask.features.rating

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding2.RatingBinding
import com.quadaro.meistertask.startMeistertask
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeistertaskRatingBottomSheetTest {

    @Test
    fun aBadRatingAsksForFeedbackBeforeItCanBeSent() {
        startMeistertask()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = MeistertaskRatingBottomSheet()
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val binding = DataBindingUtil.getBinding<RatingBinding>(sheet.requireView())!!

        binding.ratingButton1.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.ratingButton1.isSelected)
        assertFalse(binding.ratingButton7.isEnabled)

        binding.editText.setText("The board is slow")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(binding.ratingButton7.isEnabled)
    }
}
