/*
 * Writes the variables of PinnedTasksQuery as JSON name/value pairs. pinId is always written.
 * limit and cursor are written when Present, or as their defaults, 50 and null, when absent and
 * default values are requested.
 */
package app.tasks.adapter

import app.tasks.PinnedTasksQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object PinVariablesAdapter {
    fun writeVariables(
        writer: JsonWriter,
        value: PinnedTasksQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("pinId")
        // pinId is a plain Int rather than an Optional, so it has no condition around it.
        IntAdapter.toJson(writer, customScalarAdapters, value.pinId)
        if (value.limit is Optional.Present) {
            writer.name("limit")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
        } else if (withDefaultValues) {
            writer.name("limit")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, 50)
        }
        if (value.cursor is Optional.Present) {
            writer.name("cursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cursor)
        } else if (withDefaultValues) {
            writer.name("cursor")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, null)
        }
    }
}
