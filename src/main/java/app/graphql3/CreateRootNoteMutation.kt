/*
 * Describes a mutation that creates a root note from an input variable and reads back note content
 * fields. Its shape matches the createNote mutation except for the root field name and the
 * argument definition it binds.
 */
package app.graphql3

import app.graphql.builders.ArgumentBuilder
import app.graphql.builders.Builder
import app.graphql.builders.InlineFragmentBuilder
import app.graphql.builders.GraphQLTypes
import app.graphql.builders.VariableRef
import app.graphql.selections.NoteContentFields
import app.network.graphql.FullNoteObjectType
import app.network.graphql.RootMutationTypeDefinition
import app.network.graphql.StringScalar

/**
 * `createRootNote(... $input) { __typename ...on FullNote { ... } token }`
 */
object CreateRootNoteMutation {
    /**
     * This is the same selection as for createNote: __typename, then the FullNote fields from
     * NoteContentFields, then token outside the fragment.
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
     * The input is bound through RootMutationTypeDefinition.noteLink, not note. The argument
     * definition therefore differs from createNote, even though the variable name "input" is the
     * same.
     */
    val query = listOf(
        Builder(
            name = "createRootNote",
            type = FullNoteObjectType.type,
        )
            .arguments(
                listOf(
                    ArgumentBuilder(RootMutationTypeDefinition.noteLink)
                        .value(VariableRef("input"))
                        .build(),
                ),
            )
            .selections(fragment)
            .build(),
    )
}
