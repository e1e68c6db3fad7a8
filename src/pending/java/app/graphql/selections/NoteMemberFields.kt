package app.graphql.selections

import app.network.graphql.IntScalar
import app.network.graphql.StringScalar
import com.quadaro.meisternote.network.gql.type.Role
import q1.t_2
import q1.v_2
import q1.z_2

/**
 *     fragment NoteMemberFields on NoteMember {
    id
    memberId
    role
    __typename
    }
 */
@Suppress("DuplicatedCode")
object NoteMemberFields {

    /**
     * Embedded by both NoteFields and NoteMembersFields under `... on NoteMember`, so a change
     * here alters both selections. Order follows the fragment text.
     */
    private val fields: List<z_2> = listOf(
        t_2.a_2("id", v_2.b(IntScalar.definition)).c(),
        t_2.a_2("memberId", v_2.b(IntScalar.definition)).c(),
        t_2.a_2("role", v_2.b(Role.type)).c(),
        t_2.a_2(
            "__typename",
            v_2.b(StringScalar.definition)
        ).c()
    )

    fun getFields(): List<z_2> {
        return fields
    }
}
