/*
 * Builds the selection for updateNoteGroup, which passes four arguments and reads back the group
 * with its shared fields and id. Each argument takes its value from the operation variable of the
 * same name: id, isExpanded, name and sequence.
 */
package app.graphql3

import app.graphql.api.Argument
import app.graphql.core.Field2
import app.graphql.core.GraphQLTypes
import app.graphql.api.InlineFragment
import app.graphql.core.Selection2
import app.graphql.core.VariableRef
import app.graphql.selections.NoteGroupFields
import app.network.graphql.IntScalar
import app.network.graphql.NoteGroupObjectType
import app.network.graphql.RootMutationTypeDefinition
import app.network.graphql.StringScalar

object UpdateNoteGroupMutation {

    /**
     * id sits outside the fragment, so the returned group always has the key that the id argument
     * refers to, even if NoteGroupFields.getFields() changes.
     */
    private val noteGroupIdFields = listOf(
        Field2.FieldBuilder("__typename", GraphQLTypes.nonNull(StringScalar.definition)).build(),
        InlineFragment.InlineFragmentBuilder("NoteGroup", listOf("NoteGroup"))
            .selections(NoteGroupFields.getFields())
            .build(),
        Field2.FieldBuilder("id", GraphQLTypes.nonNull(IntScalar.definition)).build(),
    )

    /**
     * The arguments are bound by variable reference rather than inlined, so this one selection
     * serves every call. Adding a field to update means adding another Argument here with its own
     * variable.
     */
    val selections: List<Selection2> = listOf(
        Field2.FieldBuilder(
            "updateNoteGroup",
            NoteGroupObjectType.definition
        ).arguments(
            listOf(
                Argument
                    .ArgumentBuilder(RootMutationTypeDefinition.id)
                    .value(VariableRef("id"))
                    .build(),
                Argument
                    .ArgumentBuilder(RootMutationTypeDefinition.isExpanded)
                    .value(VariableRef("isExpanded"))
                    .build(),
                Argument
                    .ArgumentBuilder(RootMutationTypeDefinition.name)
                    .value(VariableRef("name"))
                    .build(),
                Argument
                    .ArgumentBuilder(RootMutationTypeDefinition.sequence)
                    .value(VariableRef("sequence"))
                    .build()
            )
        ).selections(noteGroupIdFields).build(),
    )
}
