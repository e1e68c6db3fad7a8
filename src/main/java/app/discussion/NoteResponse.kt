/*
 * Holds the parsed note fragment. Each list is nullable and its elements are nullable, matching
 * the nullable().list().nullable() chains in the adapters. Each nested class pairs __typename and
 * a key field with data that a fragment adapter read from the same JSON object.
 */
package app.discussion

import com.apollographql.apollo.api.Fragment
import com.quadaro.meisternote.network.gql.type.NoteType

data class NoteResponse(
    val id: Long,
    val name: String,
    val noteSettings: List<NoteSetting?>?,
    val parentId: Long?,
    val sequence: Double,
    val token: String,
    val type: NoteType,
    val members: List<Member?>?,
    val rootId: Long?,
    val discussions: List<Discussion?>?,
    val __typename: String,
) : Fragment.Data {
    data class NoteSetting(
        val __typename: String,
        val id: Long,
        val noteSetting: app.discussion.NoteSetting,
    )

    data class Member(
        val __typename: String,
        val id: Long,
        val memberResponse: MemberResponse,
    )

    data class Discussion(
        val __typename: String,
        val token: String,
        val discussionResponse: DiscussionResponse,
    )
}
