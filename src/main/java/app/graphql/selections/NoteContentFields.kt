package app.graphql.selections

import app.network.graphql.IntScalar
import app.network.graphql.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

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
     * `yjsContent` alone passes StringScalar.definition without notNull(); the other four wrap theirs.
     * Entries follow the fragment text above, with `__typename` last.
     */
    private val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "id",
            IntScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "token",
            StringScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "yjsContent",
            StringScalar.definition
        ).build(),
        CompiledField.Builder(
            "revisionId",
            IntScalar.definition.notNull()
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
