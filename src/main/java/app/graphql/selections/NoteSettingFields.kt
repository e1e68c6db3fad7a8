package app.graphql.selections

import app.network.graphql.IntScalar
import app.network.graphql.JsonScalar
import app.network.graphql.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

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
     * `value` alone passes JsonScalar.definition without notNull(). NoteFields embeds this list under
     * `... on NoteSetting`.
     */
    private val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", IntScalar.definition.notNull()).build(),
        CompiledField.Builder("name", StringScalar.definition.notNull()).build(),
        CompiledField.Builder("value", JsonScalar.definition).build(),
        CompiledField.Builder(
            "__typename",
            StringScalar.definition.notNull()
        ).build()
    )

    fun getFields(): List<CompiledSelection> {
        return fields
    }
}
