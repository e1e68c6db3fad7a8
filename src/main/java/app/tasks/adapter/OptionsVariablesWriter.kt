/*
 * Serializes the variables of a GetDashboardItemsQuery as name/value pairs into a JSON object the
 * caller has already opened. Each Optional field is written only when it is Present, so an Absent
 * variable leaves no key at all, while Present(null) still writes the key with a JSON null. The
 * four skip flags are the only fields with a fallback: when one is Absent and withDefaultValues is
 * true, it is written as false. Keys come out in a fixed order: limits first, then cursors, then
 * flags.
 */
package app.tasks.adapter

import app.tasks.GetDashboardItemsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object OptionsVariablesWriter {
    /**
     * Only names and values are emitted here, so the writer must already be inside an object when
     * this runs.
     */
    fun writeVariables(writer: JsonWriter, value: GetDashboardItemsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        if (value.teamsLimit is Optional.Present) {
            writer.name("teamsLimit")
            // present() unwraps the Optional before the nullable int adapter writes it, so
            // Present(20) becomes 20 and Present(null) becomes null.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.teamsLimit)
        }
        if (value.groupsLimit is Optional.Present) {
            writer.name("groupsLimit")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.groupsLimit)
        }
        if (value.pinsLimit is Optional.Present) {
            writer.name("pinsLimit")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pinsLimit)
        }
        // Cursors follow the same rule as limits: an Absent cursor writes nothing, even when
        // defaults are requested.
        if (value.teamsCursor is Optional.Present) {
            writer.name("teamsCursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.teamsCursor)
        }
        if (value.groupsCursor is Optional.Present) {
            writer.name("groupsCursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.groupsCursor)
        }
        if (value.pinsCursor is Optional.Present) {
            writer.name("pinsCursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.pinsCursor)
        }
        // Absent skip flags are written with their default of false when defaults are requested
        if (value.shouldSkipLoadingTeams is Optional.Present) {
            writer.name("shouldSkipLoadingTeams")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.shouldSkipLoadingTeams)
        }
        else if (withDefaultValues) {
            writer.name("shouldSkipLoadingTeams")
            // The default goes through NullableAnyAdapter rather than the boolean adapter, and
            // that adapter still writes a JSON boolean for a Boolean value.
            NullableAnyAdapter.toJson(writer, customScalarAdapters, false)
        }
        if (value.shouldSkipLoadingGroups is Optional.Present) {
            writer.name("shouldSkipLoadingGroups")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.shouldSkipLoadingGroups)
        }
        else if (withDefaultValues) {
            writer.name("shouldSkipLoadingGroups")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, false)
        }
        if (value.shouldSkipLoadingPreferenceData is Optional.Present) {
            writer.name("shouldSkipLoadingPreferenceData")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.shouldSkipLoadingPreferenceData)
        }
        else if (withDefaultValues) {
            writer.name("shouldSkipLoadingPreferenceData")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, false)
        }
        if (value.shouldSkipLoadingPins is Optional.Present) {
            writer.name("shouldSkipLoadingPins")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.shouldSkipLoadingPins)
        }
        else if (withDefaultValues) {
            writer.name("shouldSkipLoadingPins")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, false)
        }
    }
}
