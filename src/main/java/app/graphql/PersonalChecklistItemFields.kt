/*
 * Declares the fields requested for one personal checklist item; PersonalChecklistSelections nests
 * them inside its PersonalChecklistItem fragment.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.api.Selection2
import app.graphql.schema.FloatScalarType
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.StringScalarType

object PersonalChecklistItemFields {
    /**
     * text is the only non-null field. status is an Int, sequence is a Float and status_updated_at
     * is an IsoDateTypes timestamp, and each of them is nullable.
     */
    val fields: List<Selection2> = listOf(
        Field2.Builder("id", IntScalarType.intScalar).build(),
        Field2.Builder("person_id", IntScalarType.intScalar).build(),
        Field2.Builder("text", nonNull(StringScalarType.stringScalar)).build(),
        Field2.Builder("status", IntScalarType.intScalar).build(),
        Field2.Builder("sequence", FloatScalarType.floatScalar).build(),
        Field2.Builder("status_updated_at", IsoDateTypes.type).build()
    )
}
