/*
 * Prepares the strings, prices and callbacks for a subscribe screen with a monthly and a yearly
 * purchase button. Most values are resolved once at construction, but features and the yearly
 * discount are recomputed on each read from the subscription and the store coordinator's product
 * list. Missing identifiers, products or user data fall back to empty strings or a placeholder.
 */
package com.quadaro.meisterkit.subscriptions.model

import android.content.Context
import app.subscriptions.Subscription
import resources.R
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel
import kotlin.math.floor

class SubscribeViewState(
    val context: Context,
    private val storeViewModel: StoreViewModel,
    val subscription: Subscription
) {
    val showWebForward = subscription.showTeamWebUpgrade
    val title: String = context.getString(R.string.action_upgrade_now)
    val subtitle: String = subscription.conversionFeature?.subtitle ?: ""

    val features: List<Subscription.Feature>
        get() = subscription.plan.features

    val featureClicked: (String) -> Unit = { url -> storeViewModel.openFeatureUrl(url) }

    val featuresTitle: String = context.getString(R.string.iap_features_title)
    val userName: String = subscription.user?.name ?: ""
    val userNamePrefix: String = context.getString(R.string.iap_user_prefix)
    val termsButtonTitle: String = context.getString(R.string.store_terms)

    // The layout has five feature rows; a row without a feature is hidden.
    fun feature(index: Int): Subscription.Feature? = features.getOrNull(index)
    fun isFeatureVisible(index: Int): Boolean = feature(index) != null

    val leftPurchaseButtonTitle: String = context.getString(R.string.iap_monthly)

    /**
     * The price text is empty when the plan has no monthly product identifier.
     */
    val leftPurchaseButtonPrice: String = subscription.plan.productIdentifiers.monthly?.let {
        storeViewModel.priceText(it)
    } ?: ""
    val leftPurchaseButtonRenewal: String = context.getString(R.string.iap_per_month)

    val rightPurchaseButtonTitle: String = context.getString(R.string.iap_yearly)
    val rightPurchaseButtonPrice: String = subscription.plan.productIdentifiers.yearly?.let {
        storeViewModel.priceText(it)
    } ?: ""
    val rightPurchaseButtonRenewal: String = context.getString(R.string.iap_per_year)

    // Monthly saving of the yearly plan compared to the monthly plan, in percent
    val rightPurchaseButtonDiscount: String
        get() {
            val products = storeViewModel.getStoreCoordinator().products
            // Without both identifiers, no savings text is shown at all.
            val monthlyProductId = subscription.plan.productIdentifiers.monthly ?: return ""
            val yearlyProductId = subscription.plan.productIdentifiers.yearly ?: return ""

            // Store products are matched to the plan by product id, so products the store has not
            // loaded leave the discount unknown.
            val monthly = products.firstOrNull { it.productId == monthlyProductId.productId }
            val yearly = products.firstOrNull { it.productId == yearlyProductId.productId }
            if (monthly != null && yearly != null) {
                // Prices are in micros and use integer division. For example, a monthly price of
                // 10_000_000 with no duration becomes 10_000_000 per month, and a yearly price of
                // 96_000_000 over 12 months becomes 8_000_000, giving (2_000_000 / 10_000_000) *
                // 100 = 20, shown as "20%".
                val monthlyPricePerMonth =
                    monthly.priceAmountMicros / (monthlyProductId.renewalDurationInMonths ?: 1)
                val yearlyPricePerMonth =
                    yearly.priceAmountMicros / (yearlyProductId.renewalDurationInMonths ?: 12)
                val discount =
                    ((monthlyPricePerMonth - yearlyPricePerMonth).toDouble() / monthlyPricePerMonth.toDouble()) * 100
                // A yearly plan that is not cheaper per month, or missing store products, falls
                // through to the "--%" placeholder in the same savings text.
                if (discount > 0) {
                    return String.format(
                        context.getString(R.string.iap_savings),
                        floor(discount).toInt().toString() + "%"
                    )
                }
            }
            return String.format(context.getString(R.string.iap_savings), "--%")
        }
    /**
     * Like the other non-getter values, this is read once when the state is built.
     */
    val isLoading = storeViewModel.getStoreCoordinator().isBusy
}
