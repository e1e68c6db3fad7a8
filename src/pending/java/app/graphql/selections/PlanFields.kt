package app.graphql.selections

import app.network.graphql.StringScalar
import q1.t_2
import q1.v_2
import q1.z_2

/**
 *     fragment PlanFields on Plan {
    planName
    product
    __typename
    }
 */
object PlanFields {

    /**
     * PersonQueryFields embeds this list under `plans` and selects `product` again beside it.
     */
    private val fields: List<z_2> = listOf(
        t_2.a_2("planName", v_2.b(StringScalar.definition)).c(),
        t_2.a_2("product", v_2.b(StringScalar.definition)).c(),
        t_2.a_2(
            "__typename",
            v_2.b(StringScalar.definition)
        ).c()
    )

    fun getFields(): List<z_2> {
        return fields
    }
}
