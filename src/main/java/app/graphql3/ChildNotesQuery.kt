/*
 * Describes, as a prebuilt field tree, a query that lists the child notes of one note, filtered by
 * a literal status and a token variable. The private selection set is built first and then
 * attached to the root field that query exposes.
 */
package app.graphql3

import app.graphql.builders.ArgumentBuilder
import app.graphql.builders.Builder
import app.graphql.builders.GraphQLTypes
import app.graphql.builders.VariableRef
import app.network.graphql.NoteObjectType
import app.network.graphql.RootQueryTypeDefinition
import app.network.graphql.StringScalar

/**
 * `childNotesByNoteToken(ACTIVE, $token) { token __typename }`
 * Order: `status` then `token`; inner fields `token` then `__typename`.
 */
object ChildNotesQuery {
    /**
     * Both fields are non-null strings, so every item in the returned list carries its token and
     * type name.
     */
    private val fragment = listOf(
        Builder(
            name = "token",
            type = GraphQLTypes.nonNull(StringScalar.type),
        ).build(),
        Builder(
            name = "__typename",
            type = GraphQLTypes.nonNull(StringScalar.type),
        ).build(),
    )

    /**
     * The status is written in as a literal, so callers supply only the "token" variable.
     */
    val query = listOf(
        Builder(
            name = "childNotesByNoteToken",
            type = GraphQLTypes.list(NoteObjectType.type),
        )
            .arguments(
                listOf(
                    ArgumentBuilder(RootQueryTypeDefinition.status)
                        .value("ACTIVE")
                        .build(),
                    ArgumentBuilder(RootQueryTypeDefinition.token)
                        .value(VariableRef("token"))
                        .build(),
                ),
            )
            .selections(fragment)
            .build(),
    )
}
