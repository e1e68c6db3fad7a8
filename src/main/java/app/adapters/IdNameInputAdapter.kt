/*
 * Serializes a NoteUpdateInput into a JSON object opened by the caller. It writes id, and writes
 * name only when one is supplied. fromJson throws.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import app.network.graphql.NoteUpdateInput

object IdNameInputAdapter : Adapter<NoteUpdateInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteUpdateInput {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NoteUpdateInput,
  ) {
    writer.name("id")
    LongAdapter.toJson(writer, customScalarAdapters, value.id)
    // name is written only when Present; Absent omits the key. id is always sent.
    if (value.name is Optional.Present) {
      writer.name("name")
      // The is check above smart-casts value.name to Optional.Present, which is the type the
      // present() adapter accepts before it writes the wrapped string.
      StringAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }
  }
}
