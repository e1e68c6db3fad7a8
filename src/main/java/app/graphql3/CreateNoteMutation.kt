/*
 * Describes a mutation that creates a note from an input variable and reads back the note content
 * fields of the result. Its private selection list is declared ahead of query, which reads it
 * during object initialization.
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
 * `createNote(... $input) { __typename ...on FullNote { ... } token }`
 */
object CreateNoteMutation {
    /**
     * The type condition and possibleTypes both name only FullNote, so the NoteContentFields come
     * back only for that type. __typename and token sit outside the fragment.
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
     * Binds the "input" variable to RootMutationTypeDefinition.note. The root field is typed
     * FullNoteObjectType, which matches the fragment's condition.
     */
    val query = listOf(
        Builder(
            name = "createNote",
            type = FullNoteObjectType.type,
        )
            .arguments(
                listOf(
                    ArgumentBuilder(RootMutationTypeDefinition.note)
                        .value(VariableRef("input"))
                        .build(),
                ),
            )
            .selections(fragment)
            .build(),
    )
}
