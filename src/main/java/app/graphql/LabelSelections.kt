/*
 * Lists the nine fields read for a label as a flat selection with no nested objects.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.Selection2
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.schema.FloatScalarType
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.StringScalarType

object LabelSelections {
  /**
   * Only indicator and name are nonNull, so the server must supply them; id, project_id, status,
   * color, sequence and both date stamps may be null.
   */
  private val labelFields = listOf(
    Field2.Builder("id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("project_id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("status", IntScalarType.intScalar)
      .build(),
    Field2.Builder("color", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("indicator", nonNull(IntScalarType.intScalar))
      .build(),
    Field2.Builder("name", nonNull(StringScalarType.stringScalar))
      .build(),
    Field2.Builder("sequence", FloatScalarType.floatScalar)
      .build(),
    Field2.Builder("updated_at", IsoDateTypes.isoDateType)
      .build(),
    Field2.Builder("created_at", IsoDateTypes.isoDateType)
      .build(),
  )

  val selections: List<Selection2> = labelFields
}
