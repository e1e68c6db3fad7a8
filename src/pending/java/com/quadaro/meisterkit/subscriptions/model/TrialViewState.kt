package com.quadaro.meisterkit.subscriptions.model

import android.content.Context
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel

class TrialViewState(
    private val context: Context,
    private val storeViewModel: StoreViewModel,
    private val subscription: SubscriptionInfo
) {
    val subscribed: Boolean
    val unsubscribed: Boolean
    val notSubscribed: Boolean
    val infoText: String
    val priceText: String
    val featureClickListener: (String) -> Unit

    val active: Boolean

    init {
        subscribed = subscription.isSubscribed
        // Both unsubscribed and notSubscribed are the plain negation of subscribed.
        unsubscribed = !subscribed
        notSubscribed = !subscribed

        infoText = context.getString(
            R.string.trial_duration,
            storeViewModel.formatPrice(subscription.content.packages.trial)
        )

        val packagePrice = subscription.content.packages.trial
        // With no trial package, priceText is an empty string instead of formatted text.
        priceText = if (packagePrice == null) {
            ""
        } else {
            context.getString(
                R.string.trial_price_format,
                storeViewModel.formatPriceDetail(packagePrice),
                context.getString(R.string.trial_price_period)
            )
        }

        featureClickListener = { url ->
            storeViewModel.openUrl(url)
        }

        // This is read once at construction, so later store changes need a new TrialViewState.
        active = storeViewModel.hasTrial() || storeViewModel.hasSubscription()
    }

    /**
     * Unlike the values fixed in init, this is read from subscription on every access.
     */
    val options: List<SubscriptionInfo.FeatureInfo>
        get() = subscription.content.features
}
