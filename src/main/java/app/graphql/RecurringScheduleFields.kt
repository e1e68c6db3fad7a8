/*
 * Selects a recurring schedule's flat fields: days, start_on and time as strings, interval and
 * recurring_type as integers, plus section_id, creator_timezone and ISO date timestamps. No nested
 * selections or arguments are involved, so the list needs no operation variables wherever it is
 * embedded.
 */
package app.graphql

import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.StringScalarType
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection

object RecurringScheduleFields {
    /**
     * Every field is nullable, including id, so consumers must handle null for each one.
     */
    private val FIELDS: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("id", IntScalarType.intScalar).build(),
            CompiledField.Builder("days", StringScalarType.stringScalar).build(),
            CompiledField.Builder("start_on", StringScalarType.stringScalar).build(),
            CompiledField.Builder("interval", IntScalarType.intScalar).build(),
            CompiledField.Builder("time", StringScalarType.stringScalar).build(),
            CompiledField.Builder("iteration_date", IsoDateTypes.type).build(),
            CompiledField.Builder("section_id", IntScalarType.intScalar).build(),
            CompiledField.Builder("creator_timezone", StringScalarType.stringScalar).build(),
            CompiledField.Builder("recurring_type", IntScalarType.intScalar).build(),
            CompiledField.Builder("created_at", IsoDateTypes.type).build(),
            CompiledField.Builder("updated_at", IsoDateTypes.type).build())

    val fields: List<CompiledSelection>
        get() = FIELDS
}
