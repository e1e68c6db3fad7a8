/*
 * Holds a member record with two ids, a Role and its __typename.
 */
package app.discussion

import com.apollographql.apollo.api.Fragment
import com.quadaro.meisternote.network.gql.type.Role

data class MemberResponse(
  val id: Long,
  val memberId: Long,
  val role: Role,
  val __typename: String,
) : Fragment.Data
