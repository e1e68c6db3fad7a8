/*
 * Picks a plan tier for a plan type: the business flag forces tierTwo, otherwise only Basic maps
 * to tierOne and every other type to tierTwo.
 */
package com.quadaro.meistertask.subscription.plans

import com.quadaro.meisterkit.subscriptions.SubscriptionTiers
import com.quadaro.shared.model.Plan
import app.subscriptions.Subscription

fun SubscriptionTiers.from(planType: Plan.Type, isBusinessRelated: Boolean = false): Subscription.Plan {
    // The flag wins over the type, so from(Plan.Type.Basic, true) returns tierTwo, while
    // from(Plan.Type.Basic) returns tierOne.
    if (isBusinessRelated) {
        return tierTwo
    }
    val plan = when (planType) {
        Plan.Type.Basic -> tierOne
        else -> tierTwo
    }
    return plan
}
