/*
 * Builds the selection set for an overview read with three root fields: noteGroups,
 * rootNotesByStatus and me. Each field selects __typename and then an inline fragment with the
 * shared field list for its type. Groups and notes also select a key field outside the fragment.
 * The lists are read-only values built once, when the object is first accessed, and are then
 * shared by every use.
 */
package app.graphql3

import app.graphql.api.Argument
import app.graphql.core.Field2
import app.graphql.core.GraphQLTypes
import app.graphql.api.InlineFragment
import app.graphql.core.Selection2
import app.graphql.selections.NoteFields
import app.graphql.selections.NoteGroupFields
import app.graphql.selections.PersonQueryFields
import app.network.graphql.IntScalar
import app.network.graphql.NoteGroupObjectType
import app.network.graphql.NoteObjectType
import app.network.graphql.RootQueryTypeDefinition
import app.network.graphql.SessionOwnerType
import app.network.graphql.StringScalar

object NotesOverviewQuery {

    /**
     * __typename lets each list element be checked against the NoteGroup type condition. id is
     * selected directly, so every group carries its key whatever NoteGroupFields.getFields() contains.
     */
    private val noteGroupFields = listOf(
        Field2.FieldBuilder("__typename", GraphQLTypes.nonNull(StringScalar.definition)).build(),
        InlineFragment.InlineFragmentBuilder("NoteGroup", listOf("NoteGroup"))
            .selections(NoteGroupFields.getFields())
            .build(),
        Field2.FieldBuilder("id", GraphQLTypes.nonNull(IntScalar.definition)).build(),
    )

    /**
     * token sits outside the Note fragment, so each note keeps its key even if
     * NoteFields.getFields() stops selecting it.
     */
    private val noteFields = listOf(
        Field2.FieldBuilder("__typename", GraphQLTypes.nonNull(StringScalar.definition)).build(),
        InlineFragment.InlineFragmentBuilder("Note", listOf("Note"))
            .selections(NoteFields.getFields())
            .build(),
        Field2.FieldBuilder("token", GraphQLTypes.nonNull(StringScalar.definition)).build(),
    )

    /**
     * No key field is added here, so the owner is identified only by what PersonQueryFields.getFields()
     * selects.
     */
    private val sessionOwnerFields = listOf(
        Field2.FieldBuilder("__typename", GraphQLTypes.nonNull(StringScalar.definition)).build(),
        InlineFragment.InlineFragmentBuilder("SessionOwner", listOf("SessionOwner"))
            .selections(PersonQueryFields.getFields())
            .build(),
    )

    /**
     * rootNotesByStatus passes the literal "ACTIVE" rather than a variable, so this query only
     * ever asks for that one status, and changing it means editing the value here. me takes no
     * arguments and uses SessionOwnerType.type as given, without a nonNull wrapper. noteGroups
     * takes no arguments either.
     */
    val overviewSelections: List<Selection2> = listOf(
        Field2.FieldBuilder(
            "noteGroups",
            GraphQLTypes.list(NoteGroupObjectType.definition)
        ).selections(noteGroupFields).build(),
        Field2.FieldBuilder(
            "rootNotesByStatus",
            GraphQLTypes.list(NoteObjectType.definition)
        ).arguments(
            listOf(
                Argument
                    .ArgumentBuilder(RootQueryTypeDefinition.thirdStatus)
                    .value("ACTIVE")
                    .build()
            )
        ).selections(noteFields).build(),
        Field2.FieldBuilder("me", SessionOwnerType.type)
            .selections(sessionOwnerFields)
            .build(),
    )
}
