/*
 * Lists the selections requested for an invitation: an integer id and four fields wrapped in
 * nullable, so email, roleId, inviterPersonId and projectId may come back empty. None of them has
 * sub-selections.
 */
package app.graphql

import app.graphql.schema.IntScalarType
import app.graphql.schema.StringScalarType
import app.graphql.api.Field2
import app.graphql.api.Selection2
import app.graphql.api.GraphQLTypes.nullable

object InvitationFields {
  val fields: List<Selection2> =
    listOf(
      Field2
        .Builder("id", IntScalarType.intScalar)
        .build(),
      Field2
        .Builder("email", nullable(StringScalarType.stringScalar))
        .build(),
      Field2
        .Builder("roleId", nullable(IntScalarType.intScalar))
        .build(),
      Field2
        .Builder("inviterPersonId", nullable(IntScalarType.intScalar))
        .build(),
      Field2
        .Builder("projectId", nullable(IntScalarType.intScalar))
        .build(),
    )
}
