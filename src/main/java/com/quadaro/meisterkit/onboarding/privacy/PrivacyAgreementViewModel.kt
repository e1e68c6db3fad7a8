/*
 * Holds the observable checkbox flags for the privacy agreement screen and keeps them in step with
 * the onboarding repository state. A toggle writes the negated current flag to the repository and
 * logs an event. The flags change only when the repository's state observer pushes the new value
 * back.
 */
package com.quadaro.meisterkit.onboarding.privacy

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import com.quadaro.meisterkit.onboarding.OnboardingRepository
import app.tracking.SignupPrivacyPolicyAndTc
import app.tracking.SignupPromotions

class PrivacyAgreementViewModel(private val repository: OnboardingRepository) : ViewModel() {
    class AgreementFlags {
        val privacyChecked = ObservableBoolean(false)
        val termsChecked = ObservableBoolean(false)
        val allChecked = ObservableBoolean(false)
    }

    val flags = AgreementFlags()

     init {
        repository.state.observeForever { state ->
            val privacyChecked = state?.privacyAccepted ?: false
            val termsChecked = state?.marketingConsent ?: false

            flags.privacyChecked.set(privacyChecked)
            flags.termsChecked.set(termsChecked)
            flags.allChecked.set(privacyChecked)
        }
    }

    fun toggleTerms() {
        repository.setMarketingConsent(!flags.termsChecked.get())
        SignupPromotions().track()
    }

    fun togglePrivacy() {
        repository.setPrivacyAccepted(!flags.privacyChecked.get())
        SignupPrivacyPolicyAndTc().track()
    }
}
