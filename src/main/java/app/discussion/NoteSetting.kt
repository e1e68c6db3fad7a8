/*
 * Holds one named setting from a GraphQL response as Apollo fragment data, whose JSON value may be
 * null.
 */
package app.discussion

import com.apollographql.apollo.api.Fragment
import com.quadaro.meisternote.network.JsonObject

data class NoteSetting(
    val id: Long,
    val name: String,
    val value: JsonObject?,
    val __typename: String
) : Fragment.Data {
    override fun toString(): String {
        return "NoteSetting(id=$id, name=$name, value=$value, __typename=$__typename)"
    }
}
