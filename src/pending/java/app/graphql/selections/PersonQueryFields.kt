package app.graphql.selections

import app.network.graphql.IntScalar
import app.network.graphql.PersonType
import app.network.graphql.PlanType2
import app.network.graphql.PreferenceType
import app.network.graphql.StringScalar
import q1.t_2
import q1.u_2
import q1.v_2
import q1.z_2

/**
 *     fragment PersonQueryFields {
    person {
    __typename
    ...PersonFields
    ... on Person {
    id
    }
    }
    plans {
    __typename
    ...PlanFields
    ... on Plan {
    product
    }
    }
    preferences {
    __typename
    ...PreferenceFields
    ... on Preference {
    name
    }
    }
    unrestrictedNoteIds
    }
 */
@Suppress("DuplicatedCode")
object PersonQueryFields {

    /**
     * Unlike the other fields in this file, `id` passes IntScalar.definition without v_2.b, the
     * same way PersonFields declares its `id`.
     */
    private val personFragment: List<z_2> = listOf(
        t_2.a_2(
            "__typename",
            v_2.b(StringScalar.definition)
        ).c(),
        u_2.a_2("Person", listOf("Person"))
            .b(PersonFields.getFields())
            .a(),
        t_2.a_2(
            "id",
            IntScalar.definition
        ).c()
    )

    /**
     * Same shape as personFragment: `__typename`, the PlanFields spread under `Plan`, then
     * `product`, which PlanFields also selects.
     */
    private val planFragment: List<z_2> = listOf(
        t_2.a_2(
            "__typename",
            v_2.b(StringScalar.definition)
        ).c(),
        u_2.a_2("Plan", listOf("Plan"))
            .b(PlanFields.getFields())
            .a(),
        t_2.a_2(
            "product",
            v_2.b(StringScalar.definition)
        ).c()
    )

    private val preferenceFragment: List<z_2> = listOf(
        t_2.a_2(
            "__typename",
            v_2.b(StringScalar.definition)
        ).c(),
        u_2.a_2("Preference", listOf("Preference"))
            .b(PreferenceFields.getFields())
            .a(),
        t_2.a_2(
            "name",
            v_2.b(StringScalar.definition)
        ).c()
    )

    /**
     * The three fragment lists must stay declared above this one, because object properties
     * initialize in declaration order. `person` takes PersonType.type directly, while the other
     * three go through v_2.a.
     */
    private val fields: List<z_2> = listOf(
        t_2.a_2(
            "person",
            PersonType.type
        )
            .e(personFragment)
            .c(),
        t_2.a_2(
            "plans",
            v_2.a(PlanType2.type)
        )
            .e(planFragment)
            .c(),
        t_2.a_2(
            "preferences",
            v_2.a(PreferenceType.type)
        )
            .e(preferenceFragment)
            .c(),
        t_2.a_2(
            "unrestrictedNoteIds",
            v_2.a(IntScalar.definition)
        ).c()
    )

    fun getFields(): List<z_2> {
        return fields
    }
}
