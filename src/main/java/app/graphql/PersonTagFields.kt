/*
 * Declares the fields fetched for a person tag: an id, a person_id, a name and an optional color.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.api.Selection2
import app.graphql.schema.IntScalarType
import app.graphql.schema.StringScalarType

object PersonTagFields {
    /**
     * Only name is wrapped in nonNull, so it is the one field a response may not leave null.
     */
    val fields: List<Selection2> = listOf(
        Field2.Builder("id", IntScalarType.intScalar).build(),
        Field2.Builder("person_id", IntScalarType.intScalar).build(),
        Field2.Builder("name", nonNull(StringScalarType.stringScalar)).build(),
        Field2.Builder("color", StringScalarType.stringScalar).build()
    )
}
