/*
 * Describes an argument-free query that lists every note group with its fields. The root field is
 * a list, so the selection applies to each group.
 */
package app.graphql3

import app.graphql.builders.Builder
import app.graphql.builders.InlineFragmentBuilder
import app.graphql.builders.GraphQLTypes
import app.graphql.selections.NoteGroupFields
import app.network.graphql.IntScalar
import app.network.graphql.NoteGroupObjectType
import app.network.graphql.StringScalar

/**
 * `{ noteGroups { __typename ... on NoteGroup { ... } id } }`
 */
object NoteGroupsQuery {
    /**
     * The field outside the fragment here is a non-null Int id rather than a token string, which
     * is why IntScalar is imported.
     */
    private val fragment = listOf(
        Builder(
            name = "__typename",
            type = GraphQLTypes.nonNull(StringScalar.type),
        ).build(),
        InlineFragmentBuilder(
            onTypeCondition = "NoteGroup",
            possibleTypes = listOf("NoteGroup"),
        )
            .selections(NoteGroupFields.getFields())
            .build(),
        Builder(
            name = "id",
            type = GraphQLTypes.nonNull(IntScalar.type),
        ).build(),
    )

    /**
     * There is no arguments() call, so the request needs no variables.
     */
    val query = listOf(
        Builder(
            name = "noteGroups",
            type = GraphQLTypes.list(NoteGroupObjectType.type),
        )
            .selections(fragment)
            .build(),
    )
}
