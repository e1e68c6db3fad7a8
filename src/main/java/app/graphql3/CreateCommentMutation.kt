/*
 * Describes a mutation that creates a comment from a single input variable and reads back the new
 * comment's fields. The selection set is built into a private list first, then attached under the
 * createComment root field, which query exposes as a one-item list.
 */
package app.graphql3

import app.graphql.builders.ArgumentBuilder
import app.graphql.builders.Builder
import app.graphql.builders.InlineFragmentBuilder
import app.graphql.builders.GraphQLTypes
import app.graphql.builders.VariableRef
import app.graphql.selections.CommentFields
import app.network.graphql.CommentType
import app.network.graphql.RootMutationTypeDefinition
import app.network.graphql.StringScalar

/**
 * `createComment(... $input) { __typename ...on Comment { ... } token }`
 */
object CreateCommentMutation {
    /**
     * __typename says which concrete type came back, and the Comment fields apply only when it
     * matches. Token sits outside the fragment, so it is requested whatever the type.
     */
    private val fragment = listOf(
        Builder(
            name = "__typename",
            type = GraphQLTypes.nonNull(StringScalar.type),
        ).build(),
        InlineFragmentBuilder(
            onTypeCondition = "Comment",
            possibleTypes = listOf("Comment"),
        )
            .selections(CommentFields.getFields())
            .build(),
        Builder(
            name = "token",
            type = GraphQLTypes.nonNull(StringScalar.type),
        ).build(),
    )

    /**
     * The whole input object travels as the "input" variable, bound to the comment argument.
     */
    val query = listOf(
        Builder(
            name = "createComment",
            type = CommentType.type,
        )
            .arguments(
                listOf(
                    ArgumentBuilder(RootMutationTypeDefinition.comment)
                        .value(VariableRef("input"))
                        .build(),
                ),
            )
            .selections(fragment)
            .build(),
    )
}
