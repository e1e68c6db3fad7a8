/*
 * Selects the three integer fields of a task assignment, id, person_id and task_id, each nullable
 * and with no nested selection.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.Selection2
import app.graphql.schema.IntScalarType

object TaskAssigneeSelections {
  private val assigneeFields = listOf(
    Field2.Builder("id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("person_id", IntScalarType.intScalar)
      .build(),
    Field2.Builder("task_id", IntScalarType.intScalar)
      .build()
  )

  val selections: List<Selection2> = assigneeFields
}
