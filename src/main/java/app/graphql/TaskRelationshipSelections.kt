/*
 * Lists the twelve fields read for a task relationship, covering both ends: owner and target ids
 * and names, plus the target's status and project token, the relationship type, is_primary and
 * position. is_primary, relationship_type, owner_id and target_id are nonNull, so each
 * relationship must name both endpoints by id, while the names may be null. TaskSelections nests
 * this list in the TaskRelationship fragment of target relationship nodes.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.Selection2
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.schema.BooleanScalarType
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.StringScalarType

object TaskRelationshipSelections {
  private val relationshipFields = listOf(
    Field2.Builder("id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("is_primary", nonNull(BooleanScalarType.booleanScalar))
      .build(),
    Field2.Builder("relationship_type", nonNull(IntScalarType.intScalar))
      .build(),
    Field2.Builder("owner_name", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("owner_id", nonNull(IntScalarType.intScalar))
      .build(),
    Field2.Builder("target_name", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("target_id", nonNull(IntScalarType.intScalar))
      .build(),
    Field2.Builder("updated_at", IsoDateTypes.isoDateType)
      .build(),
    Field2.Builder("created_at", IsoDateTypes.isoDateType)
      .build(),
    Field2.Builder("target_status", IntScalarType.intScalar)
      .build(),
    Field2.Builder("target_project_token", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("position", IntScalarType.intScalar)
      .build()
  )

  val selections: List<Selection2> = relationshipFields
}
