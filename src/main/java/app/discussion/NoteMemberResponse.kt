/*
 * Fragment data pairing a token with a member list, where both the list and each entry in it may
 * be null.
 */
package app.discussion

import com.apollographql.apollo.api.Fragment

data class NoteMemberResponse(
    val members: List<Member?>?,
    val token: String,
    val __typename: String

) : Fragment.Data {
    data class Member constructor(
        val __typename: String ,
        val id: Long ,
        val memberResponse: MemberResponse
    )
}
