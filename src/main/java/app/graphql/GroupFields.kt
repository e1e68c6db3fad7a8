/*
 * Lists the scalar fields requested for a group, which GroupsSessionSelections reuses inside its
 * Group inline fragment.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.GraphQLTypes.list
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.api.Selection2
import app.graphql.schema.IntScalarType
import app.graphql.schema.StringScalarType

object GroupFields {
    /**
     * name is non-null, and active_person_ids is a nullable list of non-null ints, so under
     * GraphQL rules one null id inside it turns the whole list null.
     */
    val fields: List<Selection2> = listOf(
        Field2.Builder("id", IntScalarType.intScalar).build(),
        Field2.Builder("name", nonNull(StringScalarType.stringScalar)).build(),
        Field2.Builder("team_id", IntScalarType.intScalar).build(),
        Field2.Builder("active_person_ids", list(nonNull(IntScalarType.intScalar))).build()
    )
}
