/*
 * Store screen that tracks the subscription when it is created, binds the store view model and
 * shows the features in its container. The subscription type and the highlighted feature key come
 * from the newInstance arguments. A subscribe click opens a package screen for TRIAL and starts a
 * purchase for SUBSCRIBE or RENEW; all other store events go to dispatchStoreEvent.
 */
package com.quadaro.meisterkit.subscriptions.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.databinding2.StoreFragmentBinding
import com.quadaro.meisterkit.DialogViewIds
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.subscriptions.SubscriptionType
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel

class SubscriptionFragment : BaseSubscribeFragment<StoreFragmentBinding>(R.layout.store_fragment) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        storeViewModel.trackSubscription()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBinding()
    }

    override val subscriptionType: SubscriptionType by lazy {
        // Read once, on first access; requireArguments throws if no arguments were set, and a
        // missing type falls back to SUBSCRIBE.
        SubscriptionType.fromValue(requireArguments().getString("ARG_TYPE", SubscriptionType.SUBSCRIBE.value))
    }

    private val highlightedFeatureKey: String? get() {
        // Null when newInstance got no key; in that case the features keep their plan order.
        return requireArguments().getString("ARG_HIGHLIGHTED_FEATURE_KEY")
    }

    private fun setupBinding() {
        binding.viewModel = storeViewModel
        navigationHelper.showFeatures(binding.fragmentContainer.id, highlightedFeatureKey)
    }

    override fun onStoreEvent(event: StoreViewModel.StoreEvent) {
        when (event) {
            is StoreViewModel.StoreEvent.OnClickSubscribe -> when (subscriptionType) {
                // For trials the package screen opens in the shared dialog container and receives
                // the event's package type and type.
                SubscriptionType.TRIAL -> navigationHelper.showPackage(
                    DialogViewIds.subscriptionContainer,
                    event.packageType,
                    event.type
                )
                SubscriptionType.SUBSCRIBE,
                SubscriptionType.RENEW -> startPurchase(event.identifier)
            }
            else -> dispatchStoreEvent(event)
        }
    }

    companion object {
        fun newInstance(type: SubscriptionType, highlightedFeatureKey: String?): SubscriptionFragment {
            return SubscriptionFragment().apply {
                // These keys must match the ones read by subscriptionType and
                // highlightedFeatureKey.
                arguments =
                    bundleOf(
                        "ARG_TYPE" to type.value,
                        "ARG_HIGHLIGHTED_FEATURE_KEY" to highlightedFeatureKey
                    )
            }
        }
    }
}
