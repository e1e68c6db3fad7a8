/*
 * Declares the scalar fields requested for a person, with email as the only non-null one.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.api.Selection2
import app.graphql.schema.ISO8601DateTimeType
import app.graphql.schema.IntScalarType
import app.graphql.schema.StringScalarType

object PersonFields {
    /**
     * created_at is typed with ISO8601DateTimeType, not the IsoDateTypes.type that most sibling
     * lists use. userId is camelCase among snake_case names. Both are passed exactly as written.
     */
    val fields: List<Selection2> = listOf(
        Field2.Builder("id", IntScalarType.intScalar).build(),
        Field2.Builder("lastname", StringScalarType.stringScalar).build(),
        Field2.Builder("firstname", StringScalarType.stringScalar).build(),
        Field2.Builder("email", nonNull(StringScalarType.stringScalar)).build(),
        Field2.Builder("avatar_thumb", StringScalarType.stringScalar).build(),
        Field2.Builder("team_id", IntScalarType.intScalar).build(),
        Field2.Builder("created_at", ISO8601DateTimeType.type).build(),
        Field2.Builder("userId", IntScalarType.intScalar).build()
    )
}
