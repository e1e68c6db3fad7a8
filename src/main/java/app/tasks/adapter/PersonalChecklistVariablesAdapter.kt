/*
 * Writes the variables of PersonalChecklistItemsQuery as JSON name/value pairs. Each Optional
 * variable is written only when Present. Only shouldSkipLoadingPersonalChecklistItem has a
 * fallback value.
 */
package app.tasks.adapter

import app.tasks.PersonalChecklistItemsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object PersonalChecklistVariablesAdapter {
    fun writeVariables(
        writer: JsonWriter,
        value: PersonalChecklistItemsQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // The limit and cursor have no default branch, so when absent they are left out of the
        // JSON even if withDefaultValues is true.
        if (value.personalChecklistLimit is Optional.Present) {
            writer.name("personalChecklistLimit")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.personalChecklistLimit)
        }

        // Present(null) is written as an explicit JSON null, which differs from leaving the cursor
        // out.
        if (value.personalChecklistCursor is Optional.Present) {
            writer.name("personalChecklistCursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.personalChecklistCursor)
        }

        // When this flag is Absent and withDefaultValues is true, the literal false is written
        // instead. When withDefaultValues is false, the key is left out and nothing is written.
        if (value.shouldSkipLoadingPersonalChecklistItem is Optional.Present) {
            writer.name("shouldSkipLoadingPersonalChecklistItem")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.shouldSkipLoadingPersonalChecklistItem)
        } else if (withDefaultValues) {
            writer.name("shouldSkipLoadingPersonalChecklistItem")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, false)
        }
    }
}
