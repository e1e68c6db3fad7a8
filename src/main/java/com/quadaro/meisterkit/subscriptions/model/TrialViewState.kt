/*
 * Builds the texts, flags and click handler for a trial offer screen from a StoreViewModel and a
 * Subscription. The init block and the property initializers run in declaration order, so almost
 * every value is a snapshot taken at construction. Only options and the feature helpers read
 * subscription.plan.features again on each call. The HTML body joins the info and price strings,
 * and featureClickListener passes feature URLs on to the store view model.
 */
package com.quadaro.meisterkit.subscriptions.model

import android.content.Context
import android.text.Spanned
import androidx.core.text.HtmlCompat
import app.subscriptions.Subscription
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel

class TrialViewState(
    private val context: Context,
    private val storeViewModel: StoreViewModel,
    private val subscription: Subscription
) {
    val subscribed: Boolean
    val unsubscribed: Boolean
    val notSubscribed: Boolean
    val infoText: String
    val priceText: String
    val featureClickListener: (String) -> Unit

    val active: Boolean

    init {
        subscribed = storeViewModel.hasSubscription()
        unsubscribed = !subscribed
        notSubscribed = !subscribed

        infoText = context.getString(
            R.string.trial_duration,
            storeViewModel.priceText(subscription.plan.productIdentifiers.trial)
        )

        val packagePrice = subscription.plan.productIdentifiers.trial
        // With no trial product identifier, priceText stays empty and the body then ends with a
        // bare line break.
        priceText = if (packagePrice == null) {
            ""
        } else {
            context.getString(
                R.string.trial_price_format,
                storeViewModel.priceText(packagePrice),
                context.getString(R.string.trial_price_period)
            )
        }

        featureClickListener = { url ->
            storeViewModel.openFeatureUrl(url)
        }

        // This is read once at construction, so later store changes need a new TrialViewState.
        // A running trial is a purchase in the store too.
        active = storeViewModel.hasSubscription()
    }

    /**
     * This is a getter, so it shows the plan's features at each read rather than at construction.
     */
    val options: List<Subscription.Feature>
        get() = subscription.plan.features

    val title: String = context.getString(R.string.store_trial_title)
    /**
     * This is declared after init, so infoText and priceText are already set here. Legacy HTML
     * mode turns the <br> into a line break between them.
     */
    val body: Spanned = HtmlCompat.fromHtml("$infoText<br>$priceText", HtmlCompat.FROM_HTML_MODE_LEGACY)
    val trialButtonTitle: String = context.getString(R.string.trial_start)
    val cancelButtonTitle: String = context.getString(R.string.cancel)
    val termsButtonTitle: String = context.getString(R.string.store_terms)
    val userName: String = subscription.user?.name ?: ""
    val userNamePrefix: String = context.getString(R.string.iap_user_prefix)
    val isLoading = storeViewModel.getStoreCoordinator().isBusy

    // The layout has five feature rows; a row without a feature is hidden.
    fun feature(index: Int): Subscription.Feature? = options.getOrNull(index)
    /**
     * For example, with three features, indices 0 to 2 are visible and 3 and 4 are hidden. A
     * negative index also gives false.
     */
    fun isFeatureVisible(index: Int): Boolean = feature(index) != null
}
