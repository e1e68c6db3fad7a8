/*
 * Carries the JSON content and target discussion id for creating a comment.
 */
package app.network.graphql

import com.quadaro.meisternote.network.JsonObject

data class CommentCreateInput(
  val content: JsonObject,
  val discussionId: Long,
)
