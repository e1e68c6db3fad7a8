/*
 * Converts DiscussionStatus to and from its rawValue string. DiscussionUpdateInputAdapter writes
 * its status field through toJson.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.quadaro.meisternote.network.gql.type.DiscussionStatus

object DiscussionStatusAdapter : Adapter<DiscussionStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscussionStatus {
    // A JSON null makes the !! throw NullPointerException, and any string is handed to
    // fromRawValue.
    return DiscussionStatus.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DiscussionStatus,
  ) {
    writer.value(value.rawValue)
  }
}
