/*
 * Flat list of six fields read for a custom field value, with no nested selections and no nonNull
 * wrappers, so any of id, name, value, team_id or the date stamps may be null in the response.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.Selection2
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.StringScalarType

object CustomFieldValueSelections {
  private val customFieldValueFields = listOf(
    Field2.Builder("id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("name", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("value", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("team_id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("created_at", IsoDateTypes.isoDateType)
      .build(),
    Field2.Builder("updated_at", IsoDateTypes.isoDateType)
      .build()
  )

  val selections: List<Selection2> = customFieldValueFields
}
