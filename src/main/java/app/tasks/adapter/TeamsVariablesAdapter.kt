/*
 * Writes the TeamsQuery variables into the caller's open JSON object, each one only when its
 * Optional is Present. teamsLimit and teamsCursor have no default, so they are omitted when
 * absent. shouldSkipLoadingTeams falls back to the literal false when it is absent and
 * withDefaultValues is true. With nothing set and defaults requested, the output holds only
 * shouldSkipLoadingTeams false.
 */
package app.tasks.adapter

import app.tasks.TeamsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object TeamsVariablesAdapter {
    fun writeVariables(writer: JsonWriter, value: TeamsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: kotlin.Boolean) {

        if (value.teamsLimit is Optional.Present) {
            writer.name("teamsLimit")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters,
                    value.teamsLimit)
        }

        if (value.teamsCursor is Optional.Present) {
            writer.name("teamsCursor")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                    value.teamsCursor)
        }

        // Present(null) writes an explicit null, which differs from the false written as the
        // default.
        if (value.shouldSkipLoadingTeams is Optional.Present) {
            writer.name("shouldSkipLoadingTeams")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
                    value.shouldSkipLoadingTeams)
        } else if (withDefaultValues) {
            writer.name("shouldSkipLoadingTeams")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, false)
        }
    }
}
