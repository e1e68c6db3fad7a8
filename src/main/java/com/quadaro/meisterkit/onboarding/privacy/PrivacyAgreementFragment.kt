/*
 * Shows the onboarding privacy agreement screen. It inflates a data-bound layout and gives it the
 * view model, so the layout can bind to the checkbox flags. It fills the description with the
 * privacy policy and terms names and turns each name into a link to its own URL. Tapping the agree
 * button moves the onboarding flow forward and records a tracking event.
 */
package com.quadaro.meisterkit.onboarding.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.quadaro.meisterkit.ResourceDefaults
import com.quadaro.meisterkit.StringResources
import com.quadaro.meisterkit.onboarding.OnboardingActivity
import com.quadaro.meisterkit.viewModel.createViewModel
import app.databinding2.PrivacyAgreementBinding
import app.tracking.SignupContinue

class PrivacyAgreementFragment : Fragment() {
    private val viewModel: PrivacyAgreementViewModel by createViewModel()

    private var binding: PrivacyAgreementBinding? = null

    companion object

    private fun onContinueClicked(view: View) {
        (activity as? OnboardingActivity)?.onNextClicked()
        SignupContinue().track()
    }

    private fun setupTermsText() {
        val privacyPolicy = resources.getString(StringResources.privacy_policy)
        val termsAndConditions = resources.getString(StringResources.terms_and_conditions)

        // The text has to be set before linkifying, because each link is found by matching its
        // name inside the text already shown.
        binding?.descriptionText?.text = resources.getString(StringResources.privacy_agreement_description, privacyPolicy, termsAndConditions)

        binding?.descriptionText?.linkifyText(privacyPolicy, getString(StringResources.privacy_policy_url))
        binding?.descriptionText?.linkifyText(termsAndConditions, getString(StringResources.terms_and_conditions_url))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, ResourceDefaults.privacyAgreementLayout, container, false)

        binding?.viewModel = viewModel

        binding?.agreeButton?.setOnClickListener { view ->
            // Navigate forward
            onContinueClicked(view)
        }

        setupTermsText()

        return binding?.root
    }
}
