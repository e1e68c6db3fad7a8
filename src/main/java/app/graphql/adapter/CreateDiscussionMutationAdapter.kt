/*
 * Converts the JSON response of CreateDiscussionMutation to and from its Data class. The one root
 * field, createDiscussion, is handed to DiscussionInfoAdapter wrapped as a buffered, nullable
 * object.
 */
package app.graphql.adapter

import app.graphql2.CreateDiscussionMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object CreateDiscussionMutationAdapter : Adapter<CreateDiscussionMutation.Data> {
    private val RESPONSE_NAMES = listOf("createDiscussion")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateDiscussionMutation.Data {
        var _createDiscussion: CreateDiscussionMutation.CreateDiscussion? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object so that DiscussionInfoAdapter can rewind it
                // for its fragment pass. nullable() turns a JSON null into a null field instead of
                // an error.
                0 -> _createDiscussion = DiscussionInfoAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without the key leaves this null. No missingField check applies here because
        // the field is nullable.
        val createDiscussion = _createDiscussion
        return CreateDiscussionMutation.Data(createDiscussion)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateDiscussionMutation.Data
    ) {
        writer.name("createDiscussion")
        DiscussionInfoAdapter.obj(true).nullable().toJson(
            writer,
            customScalarAdapters,
            value.createDiscussion
        )
    }
}
