/*
 * Declares a flat selection of four scalar fields for a note revision, with `changes` carried as a
 * non-null String rather than through JsonScalar. It nests no other selection.
 */
package app.graphql.selections

import app.network.graphql.IntScalar
import app.network.graphql.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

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
     * `revisionId` alone passes IntScalar.definition without notNull(). This selection has no
     * `__typename` entry.
     */
    private val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "changes",
            StringScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "noteId",
            IntScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "userFingerprint",
            StringScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "revisionId",
            IntScalar.definition
        ).build()
    )

    /**
     * Returns the stored list itself, so callers share one instance with the entries in
     * declaration order.
     */
    fun getFields(): List<CompiledSelection> {
        return fields
    }
}
