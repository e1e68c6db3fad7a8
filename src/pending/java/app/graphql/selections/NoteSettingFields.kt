package app.graphql.selections

import app.network.graphql.IntScalar
import app.network.graphql.JsonScalar
import app.network.graphql.StringScalar
import q1.t_2
import q1.v_2
import q1.z_2

/**
 *     fragment NoteSettingFields on NoteSetting {
    id
    name
    value
    __typename
    }
 */
@Suppress("DuplicatedCode")
object NoteSettingFields {

    /**
     * `value` alone passes JsonScalar.definition without v_2.b. NoteFields embeds this list under
     * `... on NoteSetting`.
     */
    private val fields: List<z_2> = listOf(
        t_2.a_2("id", v_2.b(IntScalar.definition)).c(),
        t_2.a_2("name", v_2.b(StringScalar.definition)).c(),
        t_2.a_2("value", JsonScalar.definition).c(),
        t_2.a_2(
            "__typename",
            v_2.b(StringScalar.definition)
        ).c()
    )

    fun getFields(): List<z_2> {
        return fields
    }
}
