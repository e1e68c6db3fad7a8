/*
 * Describes a query that lists the discussions of one note, filtered by a status. Both argument
 * values come from request variables, so callers must define noteId and status. The selection set
 * is built once and applied to each item of the returned list.
 */
package app.graphql3

import app.graphql.builders.ArgumentBuilder
import app.graphql.builders.Builder
import app.graphql.builders.InlineFragmentBuilder
import app.graphql.builders.GraphQLTypes
import app.graphql.builders.VariableRef
import app.graphql.selections.DiscussionFields
import app.network.graphql.DiscussionObjectType
import app.network.graphql.RootQueryTypeDefinition
import app.network.graphql.StringScalar

/**
 * `discussionsForNote($noteId, $status) { __typename ...on Discussion { ... } token }`
 * Arg order noteId, status; the result is a list of discussions.
 */
object DiscussionsForNoteQuery {
    /**
     * For each list element, __typename comes first, then the Discussion fields when the type
     * matches, then token for any type.
     */
    private val fragment = listOf(
        Builder(
            name = "__typename",
            type = GraphQLTypes.nonNull(StringScalar.type),
        ).build(),
        InlineFragmentBuilder(
            onTypeCondition = "Discussion",
            possibleTypes = listOf("Discussion"),
        )
            .selections(DiscussionFields.getFields())
            .build(),
        Builder(
            name = "token",
            type = GraphQLTypes.nonNull(StringScalar.type),
        ).build(),
    )

    /**
     * The root field is typed as a list of discussions, unlike discussionByToken, which returns a
     * single one. Status is bound via RootQueryTypeDefinition.secondStatus and comes second in the
     * argument list, after noteId.
     */
    val query = listOf(
        Builder(
            name = "discussionsForNote",
            type = GraphQLTypes.list(DiscussionObjectType.type),
        )
            .arguments(
                listOf(
                    ArgumentBuilder(RootQueryTypeDefinition.noteId)
                        .value(VariableRef("noteId"))
                        .build(),
                    ArgumentBuilder(RootQueryTypeDefinition.secondStatus)
                        .value(VariableRef("status"))
                        .build(),
                ),
            )
            .selections(fragment)
            .build(),
    )
}
