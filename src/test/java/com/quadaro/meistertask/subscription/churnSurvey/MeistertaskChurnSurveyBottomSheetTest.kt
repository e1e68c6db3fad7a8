package com.quadaro.meistertask.subscription.churnSurvey

import android.os.Looper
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
        assertEquals(R.style.ChurnSurveyBottomSheetTheme, sheet.theme)

        sheet.show(activity.supportFragmentManager, "churn")
        shadowOf(Looper.getMainLooper()).idle()
        val binding = DataBindingUtil.getBinding<ChurnSurveyBinding>(sheet.requireView())!!
        assertFalse(environment.historyPurchaseRepository.hasChurnSurveyBeenDisplayed())

        binding.firstButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(environment.historyPurchaseRepository.hasChurnSurveyBeenDisplayed())
        assertNull(activity.supportFragmentManager.findFragmentByTag("churn"))
    }
}
