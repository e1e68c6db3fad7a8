/*
 * Serializes a PreferenceUpdateInput into a JSON object opened by the caller, as id plus an
 * optional value. The value key is left out when it is Absent, and reading is refused.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.quadaro.meisternote.network.JsonObjectAdapter
import app.network.graphql.PreferenceUpdateInput

object IdValueInputAdapter : Adapter<PreferenceUpdateInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreferenceUpdateInput {
    // Throws IllegalStateException, so this type can only be written.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PreferenceUpdateInput,
  ) {
    writer.name("id")
    LongAdapter.toJson(writer, customScalarAdapters, value.id)
    // value is written only when Present; Absent omits the key.
    if (value.value is Optional.Present) {
      writer.name("value")
      // present() takes the smart-cast Present and passes its wrapped value to
      // JsonObjectAdapter.adapter for writing.
      JsonObjectAdapter.adapter.present().toJson(writer, customScalarAdapters, value.value)
    }
  }
}
