/*
 * Writes the variables of MyTasksQuery as JSON name/value pairs. The paging inputs for the three
 * task groups are Optional and follow one rule: written when Present, written as their default
 * when absent and withDefaultValues is true, and left out otherwise. orderBy and the three with*
 * flags are plain values that are always written.
 */
package app.tasks.adapter

import app.tasks.MyTasksQuery
import app.network.adapter.ReportTableSortInputAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object TaskListVariablesAdapter {
    fun writeVariables(
        writer: JsonWriter,
        value: MyTasksQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // assignedTasks
        if (value.first is Optional.Present) {
            writer.name("first")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
        } else if (withDefaultValues) {
            writer.name("first")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, 20)
        }
        writer.name("orderBy")
        // orderBy is required and is written as a nested object through
        // ReportTableSortInputAdapter, with no Optional check.
        ReportTableSortInputAdapter.obj().toJson(writer, customScalarAdapters, value.orderBy)
        if (value.assignedTasksCursor is Optional.Present) {
            writer.name("assignedTasksCursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.assignedTasksCursor)
        } else if (withDefaultValues) {
            writer.name("assignedTasksCursor")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, null)
        }

        // pinnedTasks
        if (value.pinnedTasksCursor is Optional.Present) {
            writer.name("pinnedTasksCursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pinnedTasksCursor)
        } else if (withDefaultValues) {
            writer.name("pinnedTasksCursor")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, null)
        }

        // guestTasks
        if (value.guestTasksCursor is Optional.Present) {
            writer.name("guestTasksCursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.guestTasksCursor)
        } else if (withDefaultValues) {
            writer.name("guestTasksCursor")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, null)
        }

        // The three with* flags are non-null Booleans and are always written.
        writer.name("withAssignedTasks")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.withAssignedTasks)
        writer.name("withPinnedTasks")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.withPinnedTasks)
        writer.name("withGuestTasks")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.withGuestTasks)
    }
}
