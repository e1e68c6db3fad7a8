/*
 * Reads and writes NoteType as its rawValue string, which is used for the type key of both note
 * input adapters.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.quadaro.meisternote.network.gql.type.NoteType

object NoteTypeAdapter : Adapter<NoteType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteType {
    // A null token fails at !! with NullPointerException.
    return NoteType.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NoteType,
  ) {
    writer.value(value.rawValue)
  }
}
