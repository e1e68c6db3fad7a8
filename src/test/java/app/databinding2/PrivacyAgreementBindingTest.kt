package app.databinding2

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.onboarding.OnboardingRepository
import com.quadaro.meisterkit.onboarding.RegistrationContext
import com.quadaro.meisterkit.onboarding.privacy.PrivacyAgreementViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PrivacyAgreementBindingTest {
    @Test
    fun inflatedThroughTheMapperItShowsTheConsentAndTakesItThroughTheViewModel() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        OnboardingRepository.setRegistrationContext(RegistrationContext.EMAIL)
        shadowOf(Looper.getMainLooper()).idle()

        // DataBindingUtil finds meisterkit's mapper, which builds the binding class for the layout's tag.
        val binding = PrivacyAgreementBinding.inflate(activity.layoutInflater)
        assertTrue(binding is PrivacyAgreementBinding2)
        activity.setContentView(binding.root)
        binding.viewModel = PrivacyAgreementViewModel(OnboardingRepository)
        binding.executePendingBindings()
        assertFalse(binding.agreeButton.isEnabled)
        // Both consent rows and the button say what they are.
        val rowTexts = listOf(binding.secondIcon, binding.firstIcon).map { ((it.parent as android.view.ViewGroup).getChildAt(1) as android.widget.TextView).text }
        assertTrue((rowTexts + binding.agreeButton.text).none { it.isBlank() })

        // Tapping the privacy row accepts through the view model; the flag comes back from the
        // repository and the binding redraws in the next frame.
        (binding.secondIcon.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(binding.agreeButton.isEnabled)
        assertEquals(ContextCompat.getColor(activity, R.color.consent_button_text_enabled), binding.agreeButton.currentTextColor)
    }
}
