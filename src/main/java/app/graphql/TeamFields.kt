/*
 * Declares a value-record selection: a custom_field_type_id, an item_id and item_type, a
 * field_type, the value and value_content strings, and two timestamps.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.api.Selection2
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.StringScalarType

object TeamFields {
    /**
     * custom_field_type_id, item_id and item_type are non-null, so every returned record must
     * carry all three. The other six fields may be null.
     */
    val fields: List<Selection2> = listOf(
        Field2.Builder("id", IntScalarType.intScalar).build(),
        Field2.Builder("custom_field_type_id", nonNull(IntScalarType.intScalar)).build(),
        Field2.Builder("field_type", IntScalarType.intScalar).build(),
        Field2.Builder("item_id", nonNull(IntScalarType.intScalar)).build(),
        Field2.Builder("item_type", nonNull(StringScalarType.stringScalar)).build(),
        Field2.Builder("value", StringScalarType.stringScalar).build(),
        Field2.Builder("value_content", StringScalarType.stringScalar).build(),
        Field2.Builder("created_at", IsoDateTypes.type).build(),
        Field2.Builder("updated_at", IsoDateTypes.type).build()
    )
}
