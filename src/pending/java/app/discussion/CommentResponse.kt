package app.discussion

import com.quadaro.meisternote.network.JsonObject
import q1.N_2
import time.Timestamp

/**
 * Unlike the other responses, content is required as well; every field must be non-null.
 */
data class CommentResponse(
    val id: Long,
    val token: String,
    val personId: Long,
    val content: JsonObject,
    val insertedAt: Timestamp,
    val updatedAt: Timestamp,
    val __typename: String
) : N_2.a_2 {
    override fun toString(): String {
        return "CommentResponse(id=$id, token=$token, personId=$personId, content=$content, insertedAt=$insertedAt, updatedAt=$updatedAt, __typename=$__typename)"
    }
}
