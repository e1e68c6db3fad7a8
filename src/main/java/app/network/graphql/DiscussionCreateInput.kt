/*
 * Bundles the JSON data, note id, scope identifier and scope type for creating a discussion.
 */
package app.network.graphql

import com.quadaro.meisternote.network.JsonObject
import com.quadaro.meisternote.network.gql.type.DiscussionScopeType

data class DiscussionCreateInput(
  val data: JsonObject,
  val noteId: Long,
  val scopeIdentifier: String,
  val scopeType: DiscussionScopeType,
)
