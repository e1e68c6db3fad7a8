/*
 * Declares the fields fetched for a trigger record, with handler as the only required field.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.api.Selection2
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.StringScalarType

object TriggerFields {
    /**
     * trigger_id and trigger_type are nullable. params is requested as a plain string, so any
     * structure inside it is left to whoever reads the result.
     */
    val fields: List<Selection2> = listOf(
        Field2.Builder("id", IntScalarType.intScalar).build(),
        Field2.Builder("handler", nonNull(StringScalarType.stringScalar)).build(),
        Field2.Builder("trigger_id", IntScalarType.intScalar).build(),
        Field2.Builder("trigger_type", StringScalarType.stringScalar).build(),
        Field2.Builder("params", StringScalarType.stringScalar).build(),
        Field2.Builder("created_at", IsoDateTypes.type).build(),
        Field2.Builder("updated_at", IsoDateTypes.type).build()
    )
}
