/*
 * Declares the fields fetched for a task date range: id, taskId, and startDate and endDate typed
 * as ISO8601DateTimeType, all nullable.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.Selection2
import app.graphql.schema.ISO8601DateTimeType
import app.graphql.schema.IntScalarType

object TaskDateRangeFields {
    val fields: List<Selection2> = listOf(
        Field2.Builder("id", IntScalarType.intScalar).build(),
        Field2.Builder("taskId", IntScalarType.intScalar).build(),
        Field2.Builder("startDate", ISO8601DateTimeType.type).build(),
        Field2.Builder("endDate", ISO8601DateTimeType.type).build()
    )
}
