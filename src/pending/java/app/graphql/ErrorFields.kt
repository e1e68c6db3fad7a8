package app.graphql

import app.graphql.schema.IntScalarType
import app.graphql.schema.StringScalarType
import graphql.Field2
import graphql.Selection2

/**
 * Error payload: a non-null integer code and a non-null message.
 */
object ErrorFields {
  val fields: List<Selection2> =
    listOf(
      Field2
        .Builder("code", IntScalarType.intScalar)
        .build(),
      Field2
        .Builder("message", StringScalarType.stringScalar)
        .build(),
    )
}
