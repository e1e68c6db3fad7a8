package app.discussion

import q1.N_2

/**
 * All three fields are required; parsing fails if any is absent.
 */
data class PlanResponse(
    val planName: String,
    val product: String,
    val __typename: String
) : N_2.a_2 {
    override fun toString(): String {
        return "PlanResponse(planName=$planName, product=$product, __typename=$__typename)"
    }
}
