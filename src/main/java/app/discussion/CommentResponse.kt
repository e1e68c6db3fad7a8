/*
 * Holds one comment record from a GraphQL response as Apollo fragment data: its id, token, person
 * id, JSON content, insert and update instants and the __typename.
 */
package app.discussion

import com.apollographql.apollo.api.Fragment
import com.quadaro.meisternote.network.JsonObject
import kotlinx.datetime.Instant

data class CommentResponse(
    val id: Long,
    val token: String,
    val personId: Long,
    val content: JsonObject,
    val insertedAt: Instant,
    val updatedAt: Instant,
    val __typename: String
) : Fragment.Data {
    override fun toString(): String {
        return "CommentResponse(id=$id, token=$token, personId=$personId, content=$content, insertedAt=$insertedAt, updatedAt=$updatedAt, __typename=$__typename)"
    }
}
