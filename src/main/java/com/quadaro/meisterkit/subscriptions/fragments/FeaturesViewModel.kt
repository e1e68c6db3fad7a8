/*
 * Exposes the plan's complete features. When a highlighted key is given, the matching feature
 * moves to the front.
 */
package com.quadaro.meisterkit.subscriptions.fragments

import app.subscriptions.Subscription
import com.quadaro.meisterkit.viewModel.BaseViewModel

class FeaturesViewModel(subscription: Subscription, private val highlightedFeatureKey: String?) : BaseViewModel<Nothing>() {
    // The highlighted feature, if any, is moved to the front
    val features: List<Subscription.Feature> = subscription.plan.features.filter { it.isComplete }.let { list ->
        highlightedFeatureKey?.let {
            // sortedWith is stable, so key b on [a, b, c] gives [b, a, c], and a key that matches
            // nothing keeps the order unchanged.
            list.sortedWith(
                compareBy<Subscription.Feature> { feature -> if (feature.key == highlightedFeatureKey) 1 else 2 }
            )
        } ?: list
    }
}
