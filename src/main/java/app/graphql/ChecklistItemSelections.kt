/*
 * Lists the fields read for one checklist item, and ChecklistSelections nests it inside the
 * ChecklistItem fragment of each node. status, checklist_id and sequence are declared nonNull, so
 * the server must supply them, while id, name and the two date stamps may be null.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.Selection2
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.schema.FloatScalarType
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.StringScalarType

object ChecklistItemSelections {
  private val checklistItemFields = listOf(
    Field2.Builder("id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("name", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("status",
        nonNull(IntScalarType.intScalar)
      )
      .build(),
    Field2.Builder("checklist_id",
        nonNull(IntScalarType.intScalar)
      )
      .build(),
    Field2.Builder("sequence",
        nonNull(FloatScalarType.floatScalar)
      )
      .build(),
    Field2.Builder("created_at", IsoDateTypes.isoDateType)
      .build(),
    Field2.Builder("updated_at", IsoDateTypes.isoDateType)
      .build(),
  )

  val selections: List<Selection2> = checklistItemFields
}
