package app.graphql.selections

import app.network.graphql.IntScalar
import app.network.graphql.NoteObjectType
import app.network.graphql.StringScalar
import q1.t_2
import q1.u_2
import q1.v_2
import q1.z_2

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
     * Nests the full NoteFields selection, including members and discussions, inside every link.
     * `token` is also selected directly, as in the fragment text.
     */
    private val noteFragment: List<z_2> = listOf(
        t_2.a_2(
            "__typename",
            v_2.b(StringScalar.definition)
        ).c(),
        u_2.a_2("Note", listOf("Note"))
            .b(NoteFields.getFields())
            .a(),
        t_2.a_2(
            "token",
            v_2.b(StringScalar.definition)
        ).c()
    )

    /**
     * `note` takes NoteObjectType.type with neither v_2.b nor v_2.a. noteFragment must stay
     * declared above, since object properties initialize in order.
     */
    private val fields: List<z_2> = listOf(
        t_2.a_2(
            "noteId",
            v_2.b(IntScalar.definition)
        ).c(),
        t_2.a_2(
            "note",
            NoteObjectType.type
        )
            .e(noteFragment)
            .c(),
        t_2.a_2(
            "id",
            v_2.b(IntScalar.definition)
        ).c(),
        t_2.a_2(
            "__typename",
            v_2.b(StringScalar.definition)
        ).c()
    )

    fun getFields(): List<z_2> {
        return fields
    }
}
