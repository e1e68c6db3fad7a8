/*
 * Declares the fields fetched for a pin; PinsSessionSelections reuses them inside its Pin inline
 * fragment.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.api.Selection2
import app.graphql.schema.BooleanScalarType
import app.graphql.schema.FloatScalarType
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.StringScalarType

object PinFields {
    /**
     * name is the only non-null field. is_focus_pin is a Boolean, sequence is a Float and
     * person_id is an Int, and the list ends with two nullable IsoDateTypes timestamps.
     */
    val fields: List<Selection2> = listOf(
        Field2.Builder("id", IntScalarType.intScalar).build(),
        Field2.Builder("is_focus_pin", BooleanScalarType.booleanScalar).build(),
        Field2.Builder("sequence", FloatScalarType.floatScalar).build(),
        Field2.Builder("name", nonNull(StringScalarType.stringScalar)).build(),
        Field2.Builder("color", StringScalarType.stringScalar).build(),
        Field2.Builder("person_id", IntScalarType.intScalar).build(),
        Field2.Builder("created_at", IsoDateTypes.type).build(),
        Field2.Builder("updated_at", IsoDateTypes.type).build()
    )
}
