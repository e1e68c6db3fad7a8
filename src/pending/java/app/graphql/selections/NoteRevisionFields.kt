package app.graphql.selections

import app.network.graphql.IntScalar
import app.network.graphql.StringScalar
import q1.t_2
import q1.v_2
import q1.z_2

/**
*    fragment NoteRevisionFields {
    changes
    noteId
    userFingerprint
    revisionId
    }
 */
@Suppress("DuplicatedCode")
object NoteRevisionFields {

    /**
     * `revisionId` alone passes IntScalar.definition without v_2.b. This selection has no
     * `__typename` entry.
     */
    private val fields: List<z_2> = listOf(
        t_2.a_2(
            "changes",
            v_2.b(StringScalar.definition)
        ).c(),
        t_2.a_2(
            "noteId",
            v_2.b(IntScalar.definition)
        ).c(),
        t_2.a_2(
            "userFingerprint",
            v_2.b(StringScalar.definition)
        ).c(),
        t_2.a_2(
            "revisionId",
            IntScalar.definition
        ).c()
    )

    fun getFields(): List<z_2> {
        return fields
    }
}
