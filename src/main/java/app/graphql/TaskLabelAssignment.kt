/*
 * Selects a task-label assignment's ids plus its non-null label, whose fields come from
 * LabelFields behind __typename and a Label fragment. Unlike TaskLabelAssignmentDetails, it
 * reaches the label's fields through a fragment instead of listing them inline.
 */
package app.graphql

import app.graphql.schema.IntScalarType
import app.graphql.schema.LabelTypes
import app.graphql.schema.StringScalarType
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object TaskLabelAssignment {
    /**
     * The fragment applies only when __typename is Label, its sole listed possible type.
     */
    private val labelFields: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
            CompiledFragment.Builder("Label", listOf("Label"))
                .selections(LabelFields.fields).build())

    private val FIELDS: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("id", IntScalarType.intScalar).build(),
            CompiledField.Builder("label_id", IntScalarType.intScalar).build(),
            CompiledField.Builder("task_id", IntScalarType.intScalar).build(),
            CompiledField.Builder("label", LabelTypes.labelType.notNull())
                .selections(labelFields).build())

    val fields: List<CompiledSelection>
        get() = FIELDS
}
