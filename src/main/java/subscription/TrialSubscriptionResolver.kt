/*
 * Decides trial eligibility from store state and turns eligible subscriptions into a tier-one
 * trial. isTrialEligible needs a trial plan and a trial that counts as unconsumed. Consumption is
 * judged from the store's product list, the user's saved purchases and each matching product's own
 * trial flag. applyProduct returns null for a subscription without a user and rebuilds only trial
 * subscriptions not flagged for a team web upgrade.
 */
package subscription

import app.subscriptions.Subscription
import com.quadaro.meisterkit.StringResources
import com.quadaro.meisterkit.common.MeisterProduct
import com.quadaro.meisterkit.subscriptions.SubscriptionTiers
import com.quadaro.meisterkit.subscriptions.SubscriptionType
import com.quadaro.meisterkit.subscriptions.isTrial
import com.quadaro.meisterkit.topmindkit.storemind.StoreCoordinator
import com.quadaro.meisterkit.utils.ResourceFormatter

/**
 * Creates a single trial subscription with [Subscription.subscriptionType] as [SubscriptionType.TRIAL] if
 * the given [Subscription] is a trial and has a user.
 */
class TrialSubscriptionResolver(
    private val storeCoordinator: StoreCoordinator,
    private val subscriptionPlans: SubscriptionTiers,
    private val resourceHelper: ResourceFormatter
) : SubscriptionResolver {

    /**
     * Any saved purchase for the user counts, not only trial purchases.
     */
    private fun hasUserConsumedTrial(myUserId: String): Boolean {
        val savedPurchases = storeCoordinator.purchaseRepository.hasSavedPurchases(myUserId)
        return savedPurchases
    }

    // The trial only counts as unused when the store has products and neither the user nor the device used it
    private fun isTrialConsumed(onlineId: String): Boolean {
        val tierOneTrial = subscriptionPlans.tierOneTrial

        val hasStoreProducts = storeCoordinator.products.isNotEmpty()

        // With no tier-one trial, trialIds is empty, so the device check is false and only
        // products and saved purchases decide.
        val trialIds = tierOneTrial?.productIdentifiers?.identifiers.orEmpty()
            .map { it.productId }

        val deviceTrialConsumed = storeCoordinator.products.filter { product ->
            trialIds.contains(product.productId)
        }.any {
            it.isTrialConsumed()
        }

        // Example: three store products, no saved purchases and no matching product consumed gives
        // false. An empty product list gives true, so no plan is eligible.
        return !(
            hasStoreProducts &&
                !hasUserConsumedTrial(onlineId) &&
                !deviceTrialConsumed
            )
    }

    override fun applyProduct(subscription: Subscription, product: MeisterProduct): Subscription? {
        // A missing user yields null even for a subscription that is not a trial.
        val user = subscription.user ?: return null

        return if (subscription.type.isTrial && !subscription.showTeamWebUpgrade) {
            createTrialSubscription(user, product)
        } else {
            subscription
        }
    }

    override fun isTrialEligible(plan: Subscription.Plan, user: Subscription.User): Boolean {
        val isPlanTrial = plan.isTrial

        return isPlanTrial && !isTrialConsumed(user.onlineId)
    }

    /**
     * Requires tierOneTrial to be set, because the !! throws if it is null. The conversion feature
     * and the renew identifier are left null.
     */
    fun createTrialSubscription(user: Subscription.User, product: MeisterProduct): Subscription =
        with(subscriptionPlans) {
            Subscription(
                user,
                tierOneTrial!!,
                conversionFeature = null,
                product,
                renewProductIdentifier = null,
                appName = resourceHelper.getString(StringResources.appName),
                type = SubscriptionType.TRIAL
            )
        }
}
