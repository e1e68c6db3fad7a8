package subscription

import app.subscriptions.Subscription
import com.quadaro.meisterkit.common.MeisterProduct

/**
 * Used to modify and transform the [Subscription].
 */
interface SubscriptionResolver {
    /**
     * Applies the product to the subscription if it is required.
     *
     * It will return null, if there is no user available to fully create a [Subscription].
     */
    fun applyProduct(subscription: Subscription, product: MeisterProduct): Subscription?

    fun isTrialEligible(plan: Subscription.Plan, user: Subscription.User): Boolean
}
