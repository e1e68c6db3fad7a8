/*
 * Builds reusable selection sets for a read that asks for notes through two root fields at once:
 * notesByTokens, given a list of tokens, and noteByTokenLight, given a single token. Each root
 * field takes its argument from an operation variable and selects the same shape: __typename, the
 * shared NoteFields under a Note type condition, and token.
 */
package app.graphql3

import app.graphql.api.Argument
import app.graphql.core.Field2
import app.graphql.core.GraphQLTypes
import app.graphql.api.InlineFragment
import app.graphql.core.Selection2
import app.graphql.core.VariableRef
import app.graphql.selections.NoteFields
import app.network.graphql.NoteObjectType
import app.network.graphql.RootQueryTypeDefinition
import app.network.graphql.StringScalar

object NotesByTokensQuery {

    /**
     * Holds the same entries as noteByTokenFields, but each list is built on its own, so an edit
     * to one does not reach the other root field.
     */
    private val noteTokenFields = listOf(
        Field2.FieldBuilder("__typename", GraphQLTypes.nonNull(StringScalar.definition)).build(),
        InlineFragment.InlineFragmentBuilder("Note", listOf("Note"))
            .selections(NoteFields.getFields())
            .build(),
        Field2.FieldBuilder("token", GraphQLTypes.nonNull(StringScalar.definition)).build(),
    )

    private val noteByTokenFields = listOf(
        Field2.FieldBuilder("__typename", GraphQLTypes.nonNull(StringScalar.definition)).build(),
        InlineFragment.InlineFragmentBuilder("Note", listOf("Note"))
            .selections(NoteFields.getFields())
            .build(),
        Field2.FieldBuilder("token", GraphQLTypes.nonNull(StringScalar.definition)).build(),
    )

    /**
     * Both root fields share this one list and are sent together wherever it is used.
     * notesByTokens is wrapped only in list, not nonNull, while noteByTokenLight uses the bare
     * Note definition.
     */
    val selections: List<Selection2> = listOf(
        Field2.FieldBuilder(
            "notesByTokens",
            GraphQLTypes.list(NoteObjectType.definition)
        ).arguments(
            listOf(
                Argument
                    .ArgumentBuilder(RootQueryTypeDefinition.tokens)
                    .value(VariableRef("tokens"))
                    .build()
            )
        ).selections(noteTokenFields).build(),
        Field2.FieldBuilder(
            "noteByTokenLight",
            NoteObjectType.definition
        ).arguments(
            listOf(
                Argument
                    .ArgumentBuilder(RootQueryTypeDefinition.fourthToken)
                    .value(VariableRef("rootToken"))
                    .build()
            )
        ).selections(noteByTokenFields).build(),
    )
}
