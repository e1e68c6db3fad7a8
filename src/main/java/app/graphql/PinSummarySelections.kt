/*
 * Mirrors PinDetailSelections field for field, with PinFields.fields as the content of the Pin
 * fragment instead of PersonTagFields.fields.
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

object PinSummarySelections {
  private val pinFragmentFields = listOf(
    Field2.Builder("__typename", nonNull(StringScalarType.stringScalar))
      .build(),
    InlineFragment.InlineFragmentBuilder("Pin",
        listOf("Pin")
      )
      .selections(PinFields.fields)
      .build(),
  )

  /**
   * pin_id and pin are nonNull, while id, task_id and sequence may be null; pinFragmentFields must
   * stay declared above this list because it is read while the object initializes.
   */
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
