/*
 * Writes a DiscussionCreateInput's four fields as name-value pairs into a JSON object the caller
 * has already opened, in the order data, noteId, scopeIdentifier, scopeType. fromJson throws
 * instead of parsing.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.quadaro.meisternote.network.JsonObjectAdapter
import app.network.graphql.DiscussionCreateInput

object DiscussionCreateInputAdapter : Adapter<DiscussionCreateInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscussionCreateInput {
    // Any attempt to read this input type fails with IllegalStateException.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DiscussionCreateInput,
  ) {
    writer.name("data")
    JsonObjectAdapter.adapter.toJson(writer, customScalarAdapters, value.data)
    writer.name("noteId")
    LongAdapter.toJson(writer, customScalarAdapters, value.noteId)
    writer.name("scopeIdentifier")
    StringAdapter.toJson(writer, customScalarAdapters, value.scopeIdentifier)
    writer.name("scopeType")
    // scopeType goes through DiscussionScopeTypeAdapter, so it is sent as its rawValue string.
    DiscussionScopeTypeAdapter.toJson(writer, customScalarAdapters, value.scopeType)
  }
}
