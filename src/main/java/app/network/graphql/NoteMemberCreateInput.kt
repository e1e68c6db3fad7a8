/*
 * Carries the note id, member id, member kind and role for adding a note member.
 */
package app.network.graphql

import com.quadaro.meisternote.network.gql.type.MemberType
import com.quadaro.meisternote.network.gql.type.Role

data class NoteMemberCreateInput(
  val memberId: Long,
  val memberType: MemberType,
  val noteId: Long,
  val role: Role,
)
