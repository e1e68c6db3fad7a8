/*
 * Writes the PinsQuery variables as JSON name/value pairs, emitting a variable only when the query
 * holds it as Optional.Present, so unset variables are left out of the payload. Only
 * shouldSkipLoadingPins has a fallback: when it is unset and withDefaultValues is true, its
 * declared default false is written instead.
 */
package app.tasks.adapter

import app.tasks.PinsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.present

object PinsVariablesWriter {
  fun writeVariables(
    writer: JsonWriter,
    value: PinsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // present() unwraps the Present value; a Present(null) still writes the key with a JSON null,
    // which differs from leaving the key out.
    if(value.pinsLimit is Optional.Present) {
      val pinsLimit = value.pinsLimit
      writer.name("pinsLimit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, pinsLimit)
    }
    if(value.pinsCursor is Optional.Present) {
      val pinsCursor = value.pinsCursor
      writer.name("pinsCursor")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, pinsCursor)
    }
    // For example, when shouldSkipLoadingPins is Absent, withDefaultValues false writes nothing
    // for it, while true writes "shouldSkipLoadingPins": false.
    if(value.shouldSkipLoadingPins is Optional.Present) {
      val shouldSkipLoadingPins = value.shouldSkipLoadingPins
      writer.name("shouldSkipLoadingPins")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, shouldSkipLoadingPins)
    } else if(withDefaultValues) {
      // Not set by the caller: write the declared default value
      writer.name("shouldSkipLoadingPins")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, false)
    }
  }
}
