package app.graphql.schema

import q1.c0_2

/**
 * Members are listed alphabetically; reading type first reads all three member descriptors.
 */
class InvitationType {
  companion object {
    // GraphQL union type and its possible member types.
    val type: c0_2 = c0_2(
        "Invitation",
        ErrorType.error,
        ProjectInviteType.projectInvite,
        ProjectRightType.projectRight
    )
  }
}
