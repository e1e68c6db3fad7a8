/*
 * Lists the two selections requested for an error object: an integer code and a string message.
 * Neither is wrapped in nullable.
 */
package app.graphql

import app.graphql.schema.IntScalarType
import app.graphql.schema.StringScalarType
import app.graphql.api.Field2
import app.graphql.api.Selection2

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
