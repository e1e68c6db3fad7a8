package app.graphql.selections

import app.network.graphql.BooleanScalar
import app.network.graphql.IntScalar
import app.network.graphql.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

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
     * Only `__typename` goes through notNull(); the other six fields pass their scalar definitions
     * bare. PersonQueryFields embeds this list under `person` and selects `id` again directly,
     * using the same bare IntScalar.definition.
     */
    private val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "id",
            IntScalar.definition
        ).build(),
        CompiledField.Builder(
            "firstname",
            StringScalar.definition
        ).build(),
        CompiledField.Builder(
            "lastname",
            StringScalar.definition
        ).build(),
        CompiledField.Builder(
            "avatar",
            StringScalar.definition
        ).build(),
        CompiledField.Builder(
            "disabled",
            BooleanScalar.definition
        ).build(),
        CompiledField.Builder(
            "meistertaskDisabled",
            BooleanScalar.definition
        ).build(),
        CompiledField.Builder(
            "__typename",
            StringScalar.definition.notNull()
        ).build()
    )

    fun getFields(): List<CompiledSelection> {
        return fields
    }
}
