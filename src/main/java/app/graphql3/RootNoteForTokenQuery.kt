/*
 * Describes a query that fetches the root note for a token via rootNoteForToken and reads its
 * content fields. Its shape matches NoteByTokenQuery, but both argument definitions differ:
 * secondConvertToYjs and fifthToken.
 */
package app.graphql3

import app.graphql.builders.ArgumentBuilder
import app.graphql.builders.Builder
import app.graphql.builders.InlineFragmentBuilder
import app.graphql.builders.GraphQLTypes
import app.graphql.builders.VariableRef
import app.graphql.selections.NoteContentFields
import app.network.graphql.FullNoteObjectType
import app.network.graphql.RootQueryTypeDefinition
import app.network.graphql.StringScalar

/**
 * `rootNoteForToken(true, $noteToken) { __typename ...on FullNote { ... } token }`
 */
object RootNoteForTokenQuery {
    /**
     * This is the same selection as NoteByTokenQuery: __typename, then the FullNote content
     * fields, then token.
     */
    private val fragment = listOf(
        Builder(
            name = "__typename",
            type = GraphQLTypes.nonNull(StringScalar.type),
        ).build(),
        InlineFragmentBuilder(
            onTypeCondition = "FullNote",
            possibleTypes = listOf("FullNote"),
        )
            .selections(NoteContentFields.getFields())
            .build(),
        Builder(
            name = "token",
            type = GraphQLTypes.nonNull(StringScalar.type),
        ).build(),
    )

    /**
     * SecondConvertToYjs is fixed to true and fifthToken takes "noteToken", so callers supply only
     * that one variable.
     */
    val query = listOf(
        Builder(
            name = "rootNoteForToken",
            type = FullNoteObjectType.type,
        )
            .arguments(
                listOf(
                    ArgumentBuilder(RootQueryTypeDefinition.secondConvertToYjs)
                        .value(true)
                        .build(),
                    ArgumentBuilder(RootQueryTypeDefinition.fifthToken)
                        .value(VariableRef("noteToken"))
                        .build(),
                ),
            )
            .selections(fragment)
            .build(),
    )
}
