package app.graphql.selections

import app.network.graphql.IntScalar
import app.network.graphql.NoteMemberObjectType
import app.network.graphql.StringScalar
import q1.t_2
import q1.u_2
import q1.v_2
import q1.z_2

/**
 *     fragment NoteMembersFields {
    members {
    __typename
    ...NoteMemberFields
    ... on NoteMember {
    id
    }
    }
    token
    __typename
    }
 */
@Suppress("DuplicatedCode")
object NoteMembersFields {

    /**
     * This is the same NoteMember selection that NoteFields builds as memberFragment. The two are
     * separate lists, so editing one leaves the other unchanged.
     */
    private val noteMemberFragment: List<z_2> = listOf(
        t_2.a_2(
            "__typename",
            v_2.b(StringScalar.definition)
        ).c(),
        u_2.a_2("NoteMember", listOf("NoteMember"))
            .b(NoteMemberFields.getFields())
            .a(),
        t_2.a_2(
            "id",
            v_2.b(IntScalar.definition)
        ).c()
    )

    /**
     * Declared after noteMemberFragment, which it reads during initialization.
     */
    private val fields: List<z_2> = listOf(
        t_2.a_2(
            "members",
            v_2.a(NoteMemberObjectType.type)
        )
            .e(noteMemberFragment)
            .c(),
        t_2.a_2(
            "token",
            v_2.b(StringScalar.definition)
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
