package app.graphql.selections

import app.network.graphql.BooleanScalar
import app.network.graphql.IntScalar
import app.network.graphql.StringScalar
import q1.t_2
import q1.v_2
import q1.z_2

/**
 *    fragment PersonFields on Person {
id
firstname
lastname
avatar
disabled
meistertaskDisabled
__typename
}
 */
object PersonFields {

    /**
     * Only `__typename` goes through v_2.b; the other six fields pass their scalar definitions
     * bare. PersonQueryFields embeds this list under `person` and selects `id` again directly,
     * using the same bare IntScalar.definition.
     */
    private val fields: List<z_2> = listOf(
        t_2.a_2(
            "id",
            IntScalar.definition
        ).c(),
        t_2.a_2(
            "firstname",
            StringScalar.definition
        ).c(),
        t_2.a_2(
            "lastname",
            StringScalar.definition
        ).c(),
        t_2.a_2(
            "avatar",
            StringScalar.definition
        ).c(),
        t_2.a_2(
            "disabled",
            BooleanScalar.definition
        ).c(),
        t_2.a_2(
            "meistertaskDisabled",
            BooleanScalar.definition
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
