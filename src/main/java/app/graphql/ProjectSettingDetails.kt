/*
 * Selects a project setting's id, project_id, required name, optional value and its created and
 * updated timestamps. This is the ProjectSettingSummary field set plus the two timestamps.
 */
package app.graphql

import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.StringScalarType
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object ProjectSettingDetails {
    /**
     * Only name is non-null; every other field may come back null.
     */
    private val FIELDS: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("id", IntScalarType.intScalar).build(),
            CompiledField.Builder("project_id", IntScalarType.intScalar).build(),
            CompiledField.Builder("name", StringScalarType.stringScalar.notNull()).build(),
            CompiledField.Builder("value", StringScalarType.stringScalar).build(),
            CompiledField.Builder("created_at", IsoDateTypes.type).build(),
            CompiledField.Builder("updated_at", IsoDateTypes.type).build())

    val fields: List<CompiledSelection>
        get() = FIELDS
}
