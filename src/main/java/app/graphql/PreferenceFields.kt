/*
 * Declares the fields fetched for one preference; SessionPreferencesSelections uses them inside
 * its Preference fragment.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.api.Selection2
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.StringScalarType

object PreferenceFields {
    /**
     * name is required and value is a nullable string, so a preference can come back with a name
     * but no value.
     */
    val fields: List<Selection2> = listOf(
        Field2.Builder("id", IntScalarType.intScalar).build(),
        Field2.Builder("name", nonNull(StringScalarType.stringScalar)).build(),
        Field2.Builder("value", StringScalarType.stringScalar).build(),
        Field2.Builder("person_id", IntScalarType.intScalar).build(),
        Field2.Builder("created_at", IsoDateTypes.type).build(),
        Field2.Builder("updated_at", IsoDateTypes.type).build()
    )
}
