/*
 * Declares the fields fetched for a time-tracking entry: id, task_id and person_id, plus
 * iso_started_at and iso_finished_at as IsoDateTypes values. All are nullable, so an entry can
 * come back without a finish time.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.Selection2
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes

object TimeTrackingFields {
    val fields: List<Selection2> = listOf(
        Field2.Builder("id", IntScalarType.intScalar).build(),
        Field2.Builder("task_id", IntScalarType.intScalar).build(),
        Field2.Builder("person_id", IntScalarType.intScalar).build(),
        Field2.Builder("iso_started_at", IsoDateTypes.type).build(),
        Field2.Builder("iso_finished_at", IsoDateTypes.type).build()
    )
}
