/*
 * Carries a discussion id and the status to set on it.
 */
package app.network.graphql

import com.quadaro.meisternote.network.gql.type.DiscussionStatus

data class DiscussionUpdateInput(
  val id: Long,
  val status: DiscussionStatus,
)
