package app.graphql.selections

import app.network.graphql.BooleanScalar
import app.network.graphql.FloatScalar
import app.network.graphql.IntScalar
import app.network.graphql.NoteGroupLinkObjectType
import app.network.graphql.StringScalar
import q1.t_2
import q1.u_2
import q1.v_2
import q1.z_2

/**
 *     fragment NoteGroupFields {
    id
    name
    isExpanded
    sequence
    noteGroupLinks {
    __typename
    ...NoteGroupLinkFields
    ... on NoteGroupLink {
    id
    }
    }
    __typename
    }
 */
@Suppress("DuplicatedCode")
object NoteGroupFields {

    /**
     * Reaches NoteFields through NoteGroupLinkFields, so each link in a group carries a whole note
     * selection. `id` is repeated directly, as in the fragment text.
     */
    private val noteGroupLinkFragment: List<z_2> = listOf(
        t_2.a_2(
            "__typename",
            v_2.b(StringScalar.definition)
        ).c(),
        u_2.a_2(
            "NoteGroupLink",
            listOf("NoteGroupLink")
        )
            .b(NoteGroupLinkFields.getFields())
            .a(),
        t_2.a_2(
            "id",
            v_2.b(IntScalar.definition)
        ).c()
    )

    /**
     * `sequence` uses FloatScalar, as it does in NoteFields. noteGroupLinkFragment must stay
     * declared above this list, because object properties initialize top to bottom.
     */
    private val fields: List<z_2> = listOf(
        t_2.a_2(
            "id",
            v_2.b(IntScalar.definition)
        ).c(),
        t_2.a_2(
            "name",
            v_2.b(StringScalar.definition)
        ).c(),
        t_2.a_2(
            "isExpanded",
            v_2.b(BooleanScalar.definition)
        ).c(),
        t_2.a_2(
            "sequence",
            v_2.b(FloatScalar.definition)
        ).c(),
        t_2.a_2(
            "noteGroupLinks",
            v_2.a(NoteGroupLinkObjectType.type)
        )
            .e(noteGroupLinkFragment)
            .c(),
        t_2.a_2(
            "__typename",
            v_2.b(StringScalar.definition)
        ).c()
    )

    fun getFields(): List<z_2> {
        return fields
    }
}
