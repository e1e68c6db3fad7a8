/*
 * Declares the four scalar fields fetched for a label: an integer id and project_id, plus name and
 * color strings, all nullable.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.Selection2
import app.graphql.schema.IntScalarType
import app.graphql.schema.StringScalarType

object LabelFields {
    val fields: List<Selection2> = listOf(
        Field2.Builder("id", IntScalarType.intScalar).build(),
        Field2.Builder("project_id", IntScalarType.intScalar).build(),
        Field2.Builder("name", StringScalarType.stringScalar).build(),
        Field2.Builder("color", StringScalarType.stringScalar).build()
    )
}
