/*
 * Builds the field tree for a mutation that creates a discussion and returns its fields. The
 * private selection list is built first, and the public query wraps it under createDiscussion with
 * one argument.
 */
package app.graphql3

import app.graphql.builders.ArgumentBuilder
import app.graphql.builders.Builder
import app.graphql.builders.InlineFragmentBuilder
import app.graphql.builders.GraphQLTypes
import app.graphql.builders.VariableRef
import app.graphql.selections.DiscussionFields
import app.network.graphql.DiscussionObjectType
import app.network.graphql.RootMutationTypeDefinition
import app.network.graphql.StringScalar

/**
 * `createDiscussion(... $input) { __typename ...on Discussion { ... } token }`
 */
object CreateDiscussionMutation {
    /**
     * The DiscussionFields apply only when __typename reports Discussion. Token sits outside the
     * inline fragment, so it is requested whatever type the server returns.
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
     * The argument RootMutationTypeDefinition.discussion takes its value from the "input"
     * variable, which the request must define.
     */
    val query = listOf(
        Builder(
            name = "createDiscussion",
            type = DiscussionObjectType.type,
        )
            .arguments(
                listOf(
                    ArgumentBuilder(RootMutationTypeDefinition.discussion)
                        .value(VariableRef("input"))
                        .build(),
                ),
            )
            .selections(fragment)
            .build(),
    )
}
