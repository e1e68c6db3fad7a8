/*
 * Requests only the integer project_id of a record, as a one-field selection list.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.Selection2
import app.graphql.schema.IntScalarType

object ProjectIdFields {
    val fields: List<Selection2> = listOf(
        Field2.Builder("project_id", IntScalarType.intScalar).build()
    )
}
