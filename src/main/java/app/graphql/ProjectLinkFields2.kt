/*
 * Lists the selections for a project link: integer id, project_id and icon, string url and color,
 * and created_at and updated_at typed with IsoDateTypes.type. None is wrapped in nullable and none
 * has sub-selections, so the list is flat.
 */
package app.graphql

import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.StringScalarType
import app.graphql.api.Field2
import app.graphql.api.Selection2

object ProjectLinkFields2 {
  val fields: List<Selection2> =
    listOf(
      Field2
        .Builder("id", IntScalarType.intScalar)
        .build(),
      Field2
        .Builder("project_id", IntScalarType.intScalar)
        .build(),
      Field2
        .Builder("url", StringScalarType.stringScalar)
        .build(),
      Field2
        .Builder("icon", IntScalarType.intScalar)
        .build(),
      Field2
        .Builder("color", StringScalarType.stringScalar)
        .build(),
      Field2
        .Builder("created_at", IsoDateTypes.type)
        .build(),
      Field2
        .Builder("updated_at", IsoDateTypes.type)
        .build(),
    )
}
