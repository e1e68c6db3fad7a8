/*
 * Trial offer screen with its subscription type fixed to TRIAL. It binds a TrialViewModel. A tap
 * on the logo image goes back through the activity's back dispatcher. The subscribe button
 * subscribes to the view model's package type. Confirmations and store events are ignored.
 */
package com.quadaro.meisterkit.subscriptions.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.databinding2.SubscriptionFragmentBinding
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.subscriptions.SubscriptionType
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel
import com.quadaro.meisterkit.viewModel.createViewModel

class TrialSubscriptionFragment : BaseSubscribeFragment<SubscriptionFragmentBinding>(R.layout.subscription_fragment) {
    private val viewModel by createViewModel<TrialViewModel>()
    override val subscriptionType: SubscriptionType = SubscriptionType.TRIAL

    override fun onConfirm() = Unit

    private fun onBackClicked(view: View) {
        goBack()
    }

    private fun onSubscribeClicked(view: View) {
        subscribeToPackage(viewModel.packageType)
    }

    private fun goBack() {
        // Going through the dispatcher runs any registered back callbacks before the default back
        // handling.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.logoImage.setOnClickListener { view -> onBackClicked(view) }
        binding.subscribeButton.setOnClickListener { onSubscribeClicked(it) }
    }

    override fun onStoreEvent(event: StoreViewModel.StoreEvent) = Unit

    companion object {
        fun newInstance(packageType: StoreViewModel.PackageType, subscriptionType: SubscriptionType): TrialSubscriptionFragment {
            return TrialSubscriptionFragment().apply {
                // bundleOf throws IllegalArgumentException unless PackageType is a type a Bundle
                // can hold, such as Serializable or Parcelable.
                arguments = bundleOf(
                    "arg_package_type" to packageType,
                    "ARG_TYPE" to subscriptionType.value
                )
            }
        }
    }
}
