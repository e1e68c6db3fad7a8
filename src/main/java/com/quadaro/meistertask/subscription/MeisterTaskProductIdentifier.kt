/*
 * Declares the store products the app can sell as a closed set of subclasses. Each subclass fixes
 * a product id, product type, renewal period in months and whether the product is offered. The
 * companion builds one instance of each into all, filters that list into active, and maps a Plan
 * to its purchasable product. Each subclass passes its values up to ProductPurchase, so code
 * written against ProductPurchase can use them directly.
 */
package com.quadaro.meistertask.subscription

import com.quadaro.meisterkit.topmindkit.storemind.model.ProductType
import com.quadaro.shared.model.Plan
import subscription2.ProductPurchase

/**
 * active defaults to true, yet every subclass below sets it explicitly.
 */
sealed class MeisterTaskProductIdentifier(
    override val productId: String,
    override val type: ProductType,
    override val renewalDurationInMonths: Int?,
    override val active: Boolean = true,
) : ProductPurchase(productId, type, renewalDurationInMonths, active) {

    class BusinessMonthlyProductIdentifier : MeisterTaskProductIdentifier(
        productId = "com.quadaro.meistertask.business.monthly",
        type = ProductType.SUBSCRIPTION,
        renewalDurationInMonths = 1,
        active = true,
    )

    class BusinessYearlyProductIdentifier : MeisterTaskProductIdentifier(
        productId = "com.quadaro.meistertask.business.yearly",
        type = ProductType.SUBSCRIPTION,
        renewalDurationInMonths = 12,
        active = true,
    )

    /**
     * Inactive products stay in all but are filtered out of active. This one and the next two are
     * the only ones set to false.
     */
    class ProMonthlyTrialProductIdentifier : MeisterTaskProductIdentifier(
        productId = "com.quadaro.meistertask.pro.monthly.trial",
        type = ProductType.SUBSCRIPTION,
        renewalDurationInMonths = 1,
        active = false,
    )

    class ProMonthlyProductIdentifier : MeisterTaskProductIdentifier(
        productId = "com.quadaro.meistertask.pro.monthly",
        type = ProductType.SUBSCRIPTION,
        renewalDurationInMonths = 1,
        active = false,
    )

    class ProYearlyProductIdentifier : MeisterTaskProductIdentifier(
        productId = "com.quadaro.meistertask.pro.yearly",
        type = ProductType.SUBSCRIPTION,
        renewalDurationInMonths = 12,
        active = false,
    )

    class ProYearlyTrialProductIdentifier2306 : MeisterTaskProductIdentifier(
        productId = "meistertask.pro.yearly.trial.2306",
        type = ProductType.SUBSCRIPTION,
        renewalDurationInMonths = 12,
        active = true,
    )

    class ProMonthlyProductIdentifier2004 : MeisterTaskProductIdentifier(
        productId = "com.quadaro.meistertask.pro.monthly.2004",
        type = ProductType.SUBSCRIPTION,
        renewalDurationInMonths = 1,
        active = true,
    )

    class ProMonthlyTrialProductIdentifier2004 : MeisterTaskProductIdentifier(
        productId = "com.quadaro.meistertask.pro.monthly.trial.2004",
        type = ProductType.SUBSCRIPTION,
        renewalDurationInMonths = 1,
        active = true,
    )

    class ProYearlyProductIdentifier2004 : MeisterTaskProductIdentifier(
        productId = "com.quadaro.meistertask.pro.yearly.2004",
        type = ProductType.SUBSCRIPTION,
        renewalDurationInMonths = 12,
        active = true,
    )

    companion object {
        // JvmStatic lets Java callers read all as a static getter on MeisterTaskProductIdentifier.
        @JvmStatic
        val all = listOf(
            ProMonthlyTrialProductIdentifier(),
            ProMonthlyProductIdentifier(),
            ProYearlyProductIdentifier(),
            ProMonthlyTrialProductIdentifier2004(),
            ProMonthlyProductIdentifier2004(),
            ProYearlyTrialProductIdentifier2306(),
            ProYearlyProductIdentifier2004(),
            BusinessMonthlyProductIdentifier(),
            BusinessYearlyProductIdentifier(),
        )

        @JvmStatic
        val active = all.filter { it.active }

        // Only Pro plans map to a product, and only to the non-trial 2004 monthly or yearly one.
        // For example, a Pro plan with months 6, or any non-Pro plan, gives null. Each call
        // returns a new instance rather than an entry from all.
        fun from(plan: Plan): MeisterTaskProductIdentifier? {
            return when (plan.type) {
                Plan.Type.Pro -> when (plan.months) {
                    1 -> ProMonthlyProductIdentifier2004()
                    12 -> ProYearlyProductIdentifier2004()
                    else -> null
                }
                else -> null
            }
        }
    }
}
