/*
 * Serializes a CommentCreateInput into a GraphQL input object, writing content and then
 * discussionId, and refuses to read one back. toJson writes only keys and values, so the caller
 * must already have opened the JSON object.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.quadaro.meisternote.network.JsonObjectAdapter
import app.network.graphql.CommentCreateInput

object CommentInputAdapter : Adapter<CommentCreateInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentCreateInput {
    // error throws IllegalStateException, so this adapter can only write.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CommentCreateInput,
  ) {
    writer.name("content")
    JsonObjectAdapter.adapter.toJson(writer, customScalarAdapters, value.content)
    writer.name("discussionId")
    LongAdapter.toJson(writer, customScalarAdapters, value.discussionId)
  }
}
