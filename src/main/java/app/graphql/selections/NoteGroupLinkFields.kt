/*
 * Builds the selection for a link between a note group and a note: `noteId`, the linked `note`,
 * `id` and `__typename`. The `note` field selects `__typename`, then an inline fragment on Note
 * whose body is NoteFields' complete list, then `token` again, as in the fragment text.
 * NoteGroupFields embeds this list for each element of `noteGroupLinks`.
 */
package app.graphql.selections

import app.network.graphql.IntScalar
import app.network.graphql.NoteObjectType
import app.network.graphql.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

/**
 *     fragment NoteGroupLinkFields on NoteGroupLink {
    noteId
    note {
    __typename
    ...NoteFields
    ... on Note {
    token
    }
    }
    id
    __typename
    }
 */
@Suppress("DuplicatedCode")
object NoteGroupLinkFields {

    /**
     * Initializing this list calls NoteFields.getFields(), which initializes NoteFields and every
     * object it draws on. `token` is also selected inside NoteFields.
     */
    private val noteFragment: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalar.definition.notNull()
        ).build(),
        CompiledFragment.Builder("Note", listOf("Note"))
            .selections(NoteFields.getFields())
            .build(),
        CompiledField.Builder(
            "token",
            StringScalar.definition.notNull()
        ).build()
    )

    /**
     * `note` takes NoteObjectType.type with neither notNull() nor list(). noteFragment must stay
     * declared above, since object properties initialize in order.
     */
    private val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "noteId",
            IntScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "note",
            NoteObjectType.type
        )
            .selections(noteFragment)
            .build(),
        CompiledField.Builder(
            "id",
            IntScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "__typename",
            StringScalar.definition.notNull()
        ).build()
    )

    fun getFields(): List<CompiledSelection> {
        return fields
    }
}
