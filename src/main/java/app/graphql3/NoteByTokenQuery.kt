/*
 * Describes a query that fetches one full note by token and reads its content fields, with
 * convertToYjs fixed to true. NoteByTokenDetailsQuery builds the same root field and arguments
 * separately, so a change to the arguments here is not carried over to it.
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
 * `noteByToken(true, $noteToken) { __typename ...on FullNote { ... } token }`
 */
object NoteByTokenQuery {
    /**
     * __typename comes first so the response says which type it holds. NoteContentFields are
     * requested only for FullNote, while token is requested for any returned type.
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
     * There are two arguments in fixed order: convertToYjs as the literal true, then thirdToken
     * from the "noteToken" variable.
     */
    val query = listOf(
        Builder(
            name = "noteByToken",
            type = FullNoteObjectType.type,
        )
            .arguments(
                listOf(
                    ArgumentBuilder(RootQueryTypeDefinition.convertToYjs)
                        .value(true)
                        .build(),
                    ArgumentBuilder(RootQueryTypeDefinition.thirdToken)
                        .value(VariableRef("noteToken"))
                        .build(),
                ),
            )
            .selections(fragment)
            .build(),
    )
}
