/*
 * Holds a plan's name, its product and the GraphQL __typename, all required, as Apollo fragment
 * data.
 */
package app.discussion

import com.apollographql.apollo.api.Fragment


data class PlanResponse(
    val planName: String,
    val product: String,
    val __typename: String
) : Fragment.Data {
    override fun toString(): String {
        return "PlanResponse(planName=$planName, product=$product, __typename=$__typename)"
    }
}
