/*
 * Holds one person from a GraphQL response as Apollo fragment data; names and avatar may be null,
 * while id, both disabled flags and __typename are non-null.
 */
package app.discussion

import com.apollographql.apollo.api.Fragment


data class PersonResponse(
    val id: Long,
    val firstname: String?,
    val lastname: String?,
    val avatar: String?,
    val disabled: Boolean,
    val meistertaskDisabled: Boolean,
    val __typename: String
) : Fragment.Data {
    override fun toString(): String {
        return "PersonResponse(id=$id, firstname=$firstname, lastname=$lastname, avatar=$avatar, disabled=$disabled, meistertaskDisabled=$meistertaskDisabled, __typename=$__typename)"
    }
}
