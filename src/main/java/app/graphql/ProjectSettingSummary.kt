/*
 * Selects a project setting's id, project_id, required name and optional value, without
 * timestamps; ProjectDetails uses it for each initial project setting.
 */
package app.graphql

import app.graphql.schema.IntScalarType
import app.graphql.schema.StringScalarType
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object ProjectSettingSummary {
    /**
     * name is the only non-null field, and none of the four takes arguments.
     */
    private val FIELDS: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("id", IntScalarType.intScalar).build(),
            CompiledField.Builder("project_id", IntScalarType.intScalar).build(),
            CompiledField.Builder("name", StringScalarType.stringScalar.notNull()).build(),
            CompiledField.Builder("value", StringScalarType.stringScalar).build())

    val fields: List<CompiledSelection>
        get() = FIELDS
}
