/*
 * Holds the text and callbacks for a renew screen, resolving string resources once at construction
 * from the given Context and the subscription's plan, while feature taps are forwarded to the
 * store view model.
 */
package com.quadaro.meisterkit.subscriptions.model

import android.content.Context
import app.subscriptions.Subscription
import resources.R
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel

class RenewViewState(
    context: Context,
    val storeViewModel: StoreViewModel,
    val subscription: Subscription
) {
    val showWebForward = subscription.showTeamWebUpgrade
    val title: String = context.getString(R.string.title_oh)
    /**
     * The current plan's name fills the format argument of the renew text.
     */
    val subtitle: String = context.getString(R.string.text_renew_plan, subscription.plan.name)
    val body: String = context.getString(R.string.text_renew_mm)
    val features: List<Subscription.Feature>
        get() = subscription.plan.features
    val featureClicked: (String) -> Unit = { url -> storeViewModel.openFeatureUrl(url) }
    val isLoading = storeViewModel.getStoreCoordinator().isBusy
}
