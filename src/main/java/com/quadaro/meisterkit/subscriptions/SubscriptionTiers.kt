package com.quadaro.meisterkit.subscriptions

import app.subscriptions.Subscription

interface SubscriptionTiers {

    /**
     * First subscription tier and its optional trial offer.
     */
    val tierOne: Subscription.Plan
    /**
     * Null when tier one has no trial offer. tierTwo has no trial counterpart.
     */
    val tierOneTrial: Subscription.Plan?

    /**
     * Second subscription tier.
     */
    val tierTwo: Subscription.Plan
}
