/*
 * Builds the selection for the updateDiscussion mutation. It sends its input through one argument,
 * built from RootMutationTypeDefinition.discussionLink and bound to the variable input, and reads
 * back a Discussion.
 */
package app.graphql3

import app.graphql.api.Argument
import app.graphql.core.Field2
import app.graphql.core.GraphQLTypes
import app.graphql.api.InlineFragment
import app.graphql.core.Selection2
import app.graphql.core.VariableRef
import app.graphql.selections.DiscussionFields
import app.network.graphql.DiscussionObjectType
import app.network.graphql.RootMutationTypeDefinition
import app.network.graphql.StringScalar

object UpdateDiscussionMutation {

    /**
     * token is selected outside the Discussion fragment, so the returned discussion carries it
     * whatever DiscussionFields.getFields() holds. __typename comes first so the fragment can be
     * matched against it.
     */
    private val discussionTokenFields = listOf(
        Field2.FieldBuilder("__typename", GraphQLTypes.nonNull(StringScalar.definition)).build(),
        InlineFragment.InlineFragmentBuilder("Discussion", listOf("Discussion"))
            .selections(DiscussionFields.getFields())
            .build(),
        Field2.FieldBuilder("token", GraphQLTypes.nonNull(StringScalar.definition)).build(),
    )

    val selections: List<Selection2> = listOf(
        Field2.FieldBuilder(
            "updateDiscussion",
            DiscussionObjectType.definition
        ).arguments(
            listOf(
                Argument
                    .ArgumentBuilder(RootMutationTypeDefinition.discussionLink)
                    .value(VariableRef("input"))
                    .build()
            )
        ).selections(discussionTokenFields).build(),
    )
}
