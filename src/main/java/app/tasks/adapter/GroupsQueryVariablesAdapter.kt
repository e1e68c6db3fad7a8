/*
 * Writes the variables of GroupsQuery as JSON name/value pairs. An Optional field is written only
 * when it is Present. Only shouldSkipLoadingGroups has a fallback: false, written when the field
 * is absent and default values are requested.
 */
package app.tasks.adapter

import app.tasks.GroupsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object GroupsQueryVariablesAdapter {
    fun writeVariables(
        writer: JsonWriter,
        value: GroupsQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // groupsLimit has no default branch, so when it is absent it is left out even if
        // withDefaultValues is true.
        if (value.groupsLimit is Optional.Present) {
            writer.name("groupsLimit")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.groupsLimit)
        }

        if (value.groupsCursor is Optional.Present) {
            writer.name("groupsCursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.groupsCursor)
        }

        // Present(null) is still written, as an explicit null. With Absent and withDefaultValues
        // true, the literal false is written through NullableAnyAdapter.
        if (value.shouldSkipLoadingGroups is Optional.Present) {
            writer.name("shouldSkipLoadingGroups")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.shouldSkipLoadingGroups)
        } else if (withDefaultValues) {
            writer.name("shouldSkipLoadingGroups")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, false)
        }
    }
}
