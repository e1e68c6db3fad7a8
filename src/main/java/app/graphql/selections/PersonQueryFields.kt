package app.graphql.selections

import app.network.graphql.IntScalar
import app.network.graphql.PersonType
import app.network.graphql.PlanType2
import app.network.graphql.PreferenceType
import app.network.graphql.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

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
     * Unlike the other fields in this file, `id` passes IntScalar.definition without notNull(), the
     * same way PersonFields declares its `id`.
     */
    private val personFragment: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalar.definition.notNull()
        ).build(),
        CompiledFragment.Builder("Person", listOf("Person"))
            .selections(PersonFields.getFields())
            .build(),
        CompiledField.Builder(
            "id",
            IntScalar.definition
        ).build()
    )

    /**
     * Same shape as personFragment: `__typename`, the PlanFields spread under `Plan`, then
     * `product`, which PlanFields also selects.
     */
    private val planFragment: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalar.definition.notNull()
        ).build(),
        CompiledFragment.Builder("Plan", listOf("Plan"))
            .selections(PlanFields.getFields())
            .build(),
        CompiledField.Builder(
            "product",
            StringScalar.definition.notNull()
        ).build()
    )

    private val preferenceFragment: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalar.definition.notNull()
        ).build(),
        CompiledFragment.Builder("Preference", listOf("Preference"))
            .selections(PreferenceFields.getFields())
            .build(),
        CompiledField.Builder(
            "name",
            StringScalar.definition.notNull()
        ).build()
    )

    /**
     * The three fragment lists must stay declared above this one, because object properties
     * initialize in declaration order. `person` takes PersonType.type directly, while the other
     * three go through list().
     */
    private val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "person",
            PersonType.type
        )
            .selections(personFragment)
            .build(),
        CompiledField.Builder(
            "plans",
            PlanType2.type.list()
        )
            .selections(planFragment)
            .build(),
        CompiledField.Builder(
            "preferences",
            PreferenceType.type.list()
        )
            .selections(preferenceFragment)
            .build(),
        CompiledField.Builder(
            "unrestrictedNoteIds",
            IntScalar.definition.list()
        ).build()
    )

    fun getFields(): List<CompiledSelection> {
        return fields
    }
}
