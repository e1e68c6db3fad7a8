package app.graphql.selections

import app.network.graphql.IntScalar
import app.network.graphql.StringScalar
import q1.t_2
import q1.v_2
import q1.z_2

/**
 *    fragment NoteContentFields {
    id
    token
    yjsContent
    revisionId
    __typename
    }
 */
@Suppress("DuplicatedCode")
object NoteContentFields {

    /**
     * `yjsContent` alone passes StringScalar.definition without v_2.b; the other four wrap theirs.
     * Entries follow the fragment text above, with `__typename` last.
     */
    private val fields: List<z_2> = listOf(
        t_2.a_2(
            "id",
            v_2.b(IntScalar.definition)
        ).c(),
        t_2.a_2(
            "token",
            v_2.b(StringScalar.definition)
        ).c(),
        t_2.a_2(
            "yjsContent",
            StringScalar.definition
        ).c(),
        t_2.a_2(
            "revisionId",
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
