/*
 * Builds the selection for the updateNote mutation. One argument, built from
 * RootMutationTypeDefinition.noteReference, takes its value from the variable input. The returned
 * Note is read as __typename, the NoteFields fragment and token.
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
import app.network.graphql.RootMutationTypeDefinition
import app.network.graphql.StringScalar

object UpdateNoteMutation {

    /**
     * Has the same entries as the note lists in the read queries, so a note returned here carries
     * the same fields, including its token key.
     */
    private val noteTokenFields = listOf(
        Field2.FieldBuilder("__typename", GraphQLTypes.nonNull(StringScalar.definition)).build(),
        InlineFragment.InlineFragmentBuilder("Note", listOf("Note"))
            .selections(NoteFields.getFields())
            .build(),
        Field2.FieldBuilder("token", GraphQLTypes.nonNull(StringScalar.definition)).build(),
    )

    val selections: List<Selection2> = listOf(
        Field2.FieldBuilder(
            "updateNote",
            NoteObjectType.definition
        ).arguments(
            listOf(
                Argument
                    .ArgumentBuilder(RootMutationTypeDefinition.noteReference)
                    .value(VariableRef("input"))
                    .build()
            )
        ).selections(noteTokenFields).build(),
    )
}
