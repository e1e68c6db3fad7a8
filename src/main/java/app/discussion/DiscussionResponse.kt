/*
 * Holds one decoded discussion: ids, token, status, scope, timestamps, __typename and an optional
 * list of comments. Each comment is a Comment2 pairing its own __typename and token with the
 * CommentResponse read from the same JSON object.
 */
package app.discussion

import com.apollographql.apollo.api.Fragment
import com.quadaro.meisternote.network.gql.type.DiscussionScopeType
import com.quadaro.meisternote.network.gql.type.DiscussionStatus

/**
 * comments is the only nullable property, and its entries may be null too, so an absent or null
 * comments field still yields an instance.
 */
data class DiscussionResponse(
  val id: Long,
  val token: String,
  val comments: List<Comment2?>?,
  val status: DiscussionStatus,
  val noteId: Long,
  val scopeIdentifier: String,
  val scopeType: DiscussionScopeType,
  val insertedAt: kotlinx.datetime.Instant,
  val updatedAt: kotlinx.datetime.Instant,
  val __typename: String
) : Fragment.Data {
  /**
   * Returns a string representation of the object.
   */
   override fun toString(): String = "DiscussionResponse(id=$id, token=$token, comments=$comments, " +
      "status=$status, noteId=$noteId, scopeIdentifier=$scopeIdentifier, scopeType=$scopeType, " +
      "insertedAt=$insertedAt, updatedAt=$updatedAt, __typename=$__typename)"

  /**
   * toString labels instances "Comment", not "Comment2", and embeds the nested CommentResponse's
   * own text.
   */
  data class Comment2(
    val __typename: String,
    val token: String,
    val commentResponse: CommentResponse
  ) {
    /**
     * Returns a string representation of the object.
     */
     override fun toString(): String =
        "Comment(__typename=$__typename, token=$token, commentResponse=$commentResponse)"
  }
}
