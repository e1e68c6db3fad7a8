/*
 * Describes a query that fetches one full note by token, with convertToYjs fixed to true, and
 * reads its member fields. Its root field and argument list match NoteByTokenQuery; the two differ
 * only in which field set the inline fragment selects.
 */
package app.graphql3

import app.graphql.builders.ArgumentBuilder
import app.graphql.builders.Builder
import app.graphql.builders.InlineFragmentBuilder
import app.graphql.builders.GraphQLTypes
import app.graphql.builders.VariableRef
import app.graphql.selections.NoteMembersFields
import app.network.graphql.FullNoteObjectType
import app.network.graphql.RootQueryTypeDefinition
import app.network.graphql.StringScalar

/**
 * `noteByToken(true, $noteToken) { __typename ...on FullNote { ... } token }`
 * Same shape as [NoteByTokenQuery] but selects [NoteMembersFields] inside the `FullNote` fragment.
 */
object NoteByTokenDetailsQuery {
    /**
     * NoteMembersFields fill the FullNote fragment here, where NoteByTokenQuery uses
     * NoteContentFields. __typename and token sit on either side of it.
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
            .selections(NoteMembersFields.getFields())
            .build(),
        Builder(
            name = "token",
            type = GraphQLTypes.nonNull(StringScalar.type),
        ).build(),
    )

    /**
     * The value true is fixed here rather than taken from a variable, so only "noteToken" must be
     * supplied. That variable is bound to RootQueryTypeDefinition.thirdToken.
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
