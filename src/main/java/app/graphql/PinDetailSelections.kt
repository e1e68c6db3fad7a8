/*
 * Builds the selection for a task pin together with its pin. The pin field is nonNull, and its
 * selection is __typename plus a fragment conditioned on Pin, filled from PersonTagFields.fields.
 * PinSummarySelections has the same outer fields and differs only in the field set placed in that
 * fragment. TaskSelections nests this list under task_pin.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.InlineFragment
import app.graphql.api.Selection2
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.schema.FloatScalarType
import app.graphql.schema.IntScalarType
import app.graphql.schema.PinType
import app.graphql.schema.StringScalarType

object PinDetailSelections {
  private val pinFragmentFields = listOf(
    Field2.Builder("__typename", nonNull(StringScalarType.stringScalar))
      .build(),
    InlineFragment.InlineFragmentBuilder("Pin",
        listOf("Pin")
      )
      .selections(PersonTagFields.fields)
      .build(),
  )

  private val pinFields = listOf(
    Field2.Builder("id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("pin_id", nonNull(IntScalarType.intScalar))
      .build(),
    Field2.Builder("task_id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("sequence", FloatScalarType.floatScalar)
      .build(),
    Field2.Builder("pin",
        nonNull(PinType.type)
      )
      .selections(pinFragmentFields)
      .build(),
  )

  val selections: List<Selection2> = pinFields
}
