/*
 * Selects only the nullable id, label_id and task_id integers of a task-label assignment;
 * TaskDetails uses it for each label node.
 */
package app.graphql

import app.graphql.schema.IntScalarType
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection

object TaskLabelAssignmentBasic {
    private val FIELDS: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("id", IntScalarType.intScalar).build(),
            CompiledField.Builder("label_id", IntScalarType.intScalar).build(),
            CompiledField.Builder("task_id", IntScalarType.intScalar).build())

    val fields: List<CompiledSelection>
        get() = FIELDS
}
