/*
 * Writes the one variable of PreferenceQuery, shouldSkipLoadingPreferenceData, to JSON. It tells
 * apart a value the caller set from one left absent.
 */
package app.tasks.adapter

import app.tasks.PreferenceQuery
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object ShouldSkipVariablesAdapter {
  // Writes the variable when it is set, or its default (false) when defaults are requested.
  fun toJson(
    writer: JsonWriter,
    value: PreferenceQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // A Present value is written even when it holds null, giving an explicit JSON null. An absent
    // value with withDefaultValues false writes nothing at all.
    if (value.shouldSkipLoadingPreferenceData is Optional.Present) {
      writer.name("shouldSkipLoadingPreferenceData")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.shouldSkipLoadingPreferenceData as Optional.Present<Boolean?>)
    } else if (withDefaultValues) {
      writer.name("shouldSkipLoadingPreferenceData")
      BooleanAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
