/*
 * Writes a DiscussionUpdateInput as id and then status into a JSON object the caller has opened.
 * Both keys are written on every call, and reading is rejected.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.network.graphql.DiscussionUpdateInput

object DiscussionUpdateInputAdapter : Adapter<DiscussionUpdateInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscussionUpdateInput {
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DiscussionUpdateInput,
  ) {
    writer.name("id")
    LongAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("status")
    // status is sent as its rawValue string through DiscussionStatusAdapter.
    DiscussionStatusAdapter.toJson(writer, customScalarAdapters, value.status)
  }
}
