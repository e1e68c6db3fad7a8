/*
 * Selects a task-label assignment's ids and its non-null label, with the label's id, project_id,
 * name and color listed inline. No __typename or fragment is selected for the label, so these
 * fields are read whatever concrete type the server reports.
 */
package app.graphql

import app.graphql.schema.IntScalarType
import app.graphql.schema.LabelTypes
import app.graphql.schema.StringScalarType
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object TaskLabelAssignmentDetails {
    private val labelDetailFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("id", IntScalarType.intScalar).build(),
            CompiledField.Builder("project_id", IntScalarType.intScalar).build(),
            CompiledField.Builder("name", StringScalarType.stringScalar).build(),
            CompiledField.Builder("color", StringScalarType.stringScalar).build())

    /**
     * label is declared non-null, so each assignment is expected to come with its label object.
     */
    private val FIELDS: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("id", IntScalarType.intScalar).build(),
            CompiledField.Builder("label_id", IntScalarType.intScalar).build(),
            CompiledField.Builder("task_id", IntScalarType.intScalar).build(),
            CompiledField.Builder("label", LabelTypes.labelType.notNull())
                .selections(labelDetailFields).build())

    val fields: List<CompiledSelection>
        get() = FIELDS
}
