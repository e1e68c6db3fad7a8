/*
 * Shows a subscription screen with monthly and yearly buttons, built on BaseSubscribeFragment.
 * newInstance stores the type and variant values as strings in the arguments bundle. Packages are
 * requested in onCreate, and the view setup in onViewCreated wires the footer web button and both
 * SubscribeButton callbacks. Each callback records the package type on viewModel and then opens
 * that package's URL. Store events go to the shared common handler.
 */
package com.quadaro.meisterkit.subscriptions.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.enums.SubscriptionPresentationVariant
import com.quadaro.meisterkit.subscriptions.SubscriptionType
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel
import databinding.SubscribeBinding

class SubscribeFragment : BaseSubscribeFragment<SubscribeBinding>(R.layout.fragment_subscribe) {

    companion object {
        /**
         * Factory method to create a new instance of SubscribeFragment.
         *
         * @param type The subscription type to display
         * @param variant The presentation variant to use
         * @return A new instance of SubscribeFragment
         */
        fun newInstance(
            type: SubscriptionType,
            variant: SubscriptionPresentationVariant
        ): SubscribeFragment = SubscribeFragment().apply {
            arguments = bundleOf(
                "ARG_TYPE" to type.value,
                "ARG_VARIANT" to variant.value
            )
        }
    }

    /**
     * This always returns SUBSCRIBE and does not read the ARG_TYPE argument.
     */
    override fun getSubscriptionType(): SubscriptionType = SubscriptionType.SUBSCRIBE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, so packages are fetched once per fragment instance, not again
        // when only the view is recreated.
        viewModel.fetchPackages()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        binding.viewModel = viewModel
        val launchButton = binding.footer.webButton
        setupWebButton(launchButton)

        // The package type is selected before the URL opens, so the view model holds the choice
        // before the user leaves the screen.
        binding.monthlyButton.onTouchUp = {
            viewModel.selectPackageType(StoreViewModel.PackageType.MONTHLY)
            openUrl(subscriptionViewModel.content.packages.monthly)
        }

        binding.yearlyButton.onTouchUp = {
            viewModel.selectPackageType(StoreViewModel.PackageType.YEARLY)
            openUrl(subscriptionViewModel.content.packages.yearly)
        }
    }

    override fun handleEvent(event: StoreViewModel.StoreEvent) = handleCommonEvent(event)
}
