package app.plan

import app.discussion.PlanResponse
import com.quadaro.meisternote.person.internal.Plan

/**
 * Builds [Plan]s from the session owner's plan responses and reads their product and plan type
 * back from the lowercase names they hold.
 */
class PlanFactory {
    fun create(response: PlanResponse): Plan = Plan(response.planName.lowercase(), response.product.lowercase())

    /** Null for a product name that none of [Plan.Product] carries. */
    fun productOf(plan: Plan): Plan.Product? = Plan.Product.entries.firstOrNull { it.productName == plan.productName }

    /** A plan name that none of [Plan.PlanType] carries counts as Basic. */
    fun typeOf(plan: Plan): Plan.PlanType =
        Plan.PlanType.entries.firstOrNull { it.planName == plan.planName } ?: Plan.PlanType.Basic
}
