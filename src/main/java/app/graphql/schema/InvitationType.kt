package app.graphql.schema

import com.apollographql.apollo.api.UnionType


/**
 * Members are listed alphabetically; reading type first reads all three member descriptors.
 */
class InvitationType {
  companion object {
    // GraphQL union type and its possible member types.
    val type: UnionType = UnionType(
        "Invitation",
        ErrorType.error,
        ProjectInviteType.projectInvite,
        ProjectRightType.projectRight
    )
  }
}
