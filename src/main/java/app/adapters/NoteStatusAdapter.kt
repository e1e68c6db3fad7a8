/*
 * Converts NoteStatus to and from its rawValue string. Both note input adapters write the status
 * field through toJson.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.quadaro.meisternote.network.gql.type.NoteStatus

object NoteStatusAdapter : Adapter<NoteStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteStatus {
    // The !! throws NullPointerException on a null token.
    return NoteStatus.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NoteStatus,
  ) {
    writer.value(value.rawValue)
  }
}
