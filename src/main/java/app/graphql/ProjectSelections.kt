package app.graphql

import app.graphql.api.DirectiveInclude
import app.graphql.api.Field2
import app.graphql.api.Selection2
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.schema.BigIntType
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.StringScalarType

object ProjectSelections {
  /**
   * last_change_id carries an include directive tied to withLastChangeId (it is read for guest
   * access only); it is the only non-null field in this list, every other field may be absent.
   */
  private val projectFields = listOf(
    Field2.Builder("id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("status", IntScalarType.intScalar)
      .build(),
    Field2.Builder("notes", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("name", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("token", StringScalarType.stringScalar)
      .build(),
    Field2.Builder("created_at", IsoDateTypes.isoDateType)
      .build(),
    Field2.Builder("updated_at", IsoDateTypes.isoDateType)
      .build(),
    Field2.Builder("last_change_id",
        nonNull(BigIntType.type)
      )
      .directives(listOf(
          DirectiveInclude("withLastChangeId", false)
        ))
      .build()
  )

  val selections: List<Selection2> = projectFields
}
