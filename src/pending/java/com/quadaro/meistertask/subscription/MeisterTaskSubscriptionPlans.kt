/*
 * Builds the Pro subscription plan in two variants, each pairing the localized plan name, a
 * feature list resolved against the context and a set of product identifiers; from() maps a shared
 * Plan to the regular variant.
 */
package com.quadaro.meistertask.subscription

import android.content.Context

import com.quadaro.meisterkit.subscriptions.model.Subscription
import com.quadaro.meistertask.R
import com.quadaro.shared.model.Plan

class MeisterTaskSubscriptionPlans {

    companion object {

        /**
         * Differs from pro() in using the trial feature list and setting only the third product
         * identifier.
         */
        @JvmStatic
        fun trialPro(context: Context): Subscription.Plan =
            Subscription.Plan(
                context.getString(R.string.plan_pro),
                MeisterTaskFeature.trialFeatures().map { it.feature(context) },
                Subscription.ProductIdentifiers(
                    null,
                    null,
                    MeisterTaskProductIdentifier.ProMonthlyTrialProductIdentifier2004()
                )
            )

        @JvmStatic
        fun from(plan: Plan, context: Context): Subscription.Plan? {
            // Only Pro has a mapping; every other plan type returns null, which callers must
            // handle.
            return when (plan.type) {
                Plan.Type.Pro -> pro(context)
                else -> null
            }
        }

        /**
         * Sets only the first two product identifiers, leaving the third null.
         */
        @JvmStatic
        fun pro(context: Context): Subscription.Plan =
            Subscription.Plan(
                context.getString(R.string.plan_pro),
                MeisterTaskFeature.defaultFeatures().map { it.feature(context) },
                Subscription.ProductIdentifiers(
                    MeisterTaskProductIdentifier.ProMonthlyProductIdentifier2004(),
                    MeisterTaskProductIdentifier.ProYearlyProductIdentifier2004(),
                    null
                )
            )
    }
}
