/*
 * Selects session_owner, declared non-null, with its recentProjectIds as a nullable list of
 * non-null integers.
 */
package app.graphql

import app.graphql.schema.IntScalarType
import app.graphql.schema.SessionOwnerType
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

/** Selects the session owner's recent project ids. */
object SessionOwnerQuery {
    /**
     * notNull().list() means the list itself may be null, but no id inside it may be;
     * list().notNull() would mean the reverse.
     */
    private val recentProjectIdsFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("recentProjectIds", IntScalarType.intScalar.notNull().list()).build())

    private val FIELDS: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("session_owner", SessionOwnerType.type.notNull())
                .selections(recentProjectIdsFields).build())

    val fields: List<CompiledSelection>
        get() = FIELDS
}
