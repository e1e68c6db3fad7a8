/*
 * Describes a query that fetches one discussion by token and reads its fields. The private
 * selection list is declared first, then wrapped under discussionByToken, which query exposes as a
 * one-item list.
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
 * `discussionByToken($discussionToken) { __typename ...on Discussion { ... } token }`
 */
object DiscussionByTokenQuery {
    /**
     * __typename identifies the returned type, and the Discussion fields apply only when it is
     * Discussion. The non-null token is selected outside the fragment for any type.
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
     * The variable is named "discussionToken", not "token", and the request's variables must use
     * that name. It is bound to RootQueryTypeDefinition.secondToken.
     */
    val query = listOf(
        Builder(
            name = "discussionByToken",
            type = DiscussionObjectType.type,
        )
            .arguments(
                listOf(
                    ArgumentBuilder(RootQueryTypeDefinition.secondToken)
                        .value(VariableRef("discussionToken"))
                        .build(),
                ),
            )
            .selections(fragment)
            .build(),
    )
}
