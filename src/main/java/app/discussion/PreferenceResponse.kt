/*
 * Holds one named preference from a GraphQL response as Apollo fragment data, with an optional
 * JSON value.
 */
package app.discussion

import com.apollographql.apollo.api.Fragment
import com.quadaro.meisternote.network.JsonObject

data class PreferenceResponse(
    val id: Long,
    val name: String,
    val value: JsonObject?,
    val __typename: String
) : Fragment.Data {
    override fun toString(): String {
        return "PreferenceResponse(id=$id, name=$name, value=$value, __typename=$__typename)"
    }
}
