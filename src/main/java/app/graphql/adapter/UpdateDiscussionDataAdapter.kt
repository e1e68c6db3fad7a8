/*
 * Reads and writes UpdateDiscussionMutation.Data, whose one field updateDiscussion may be null;
 * the payload object is parsed by UpdateDiscussionPayloadAdapter.
 */
package app.graphql.adapter

import app.graphql2.UpdateDiscussionMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object UpdateDiscussionDataAdapter : Adapter<UpdateDiscussionMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateDiscussionMutation.Data {
        var updateDiscussion: UpdateDiscussionMutation.UpdateDiscussion? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the payload object so UpdateDiscussionPayloadAdapter can
                // rewind it for its fragment pass; nullable() turns a JSON null into null.
                0 -> updateDiscussion = UpdateDiscussionPayloadAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing updateDiscussion key is not an error here and leaves the field null.
        return UpdateDiscussionMutation.Data(
            updateDiscussion = updateDiscussion
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateDiscussionMutation.Data) {
        writer.name("updateDiscussion")
        // A null payload is written as JSON null under updateDiscussion.
        UpdateDiscussionPayloadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateDiscussion)
    }

    private val RESPONSE_NAMES: List<String> = listOf("updateDiscussion")
}
