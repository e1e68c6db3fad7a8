/*
 * Reads and writes the createDiscussion object of CreateDiscussionMutation in two passes. The
 * first pass picks out the __typename and token fields. The reader is then rewound so that
 * DiscussionResponseAdapter can parse the same object again for its fragment fields. The rewind
 * depends on the reader being buffered, which is why callers wrap this adapter with obj(true). On
 * output the two scalars are written first, and the fragment adapter then appends its own fields
 * into the same object.
 */
package app.graphql.adapter

import app.discussion.DiscussionResponseAdapter
import app.graphql2.CreateDiscussionMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object DiscussionInfoAdapter : Adapter<CreateDiscussionMutation.CreateDiscussion> {
    private val RESPONSE_NAMES = listOf("__typename", "token")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateDiscussionMutation.CreateDiscussion {
        var _typename: String? = null
        var _token: String? = null

        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Re-read the same object for the fragment fields
        reader.rewind()
        val discussionResponse = DiscussionResponseAdapter.fromJson(reader, customScalarAdapters)

        // These checks run after the fragment pass. An object lacking __typename or token
        // therefore still goes through DiscussionResponseAdapter before missingField throws.
        val typename = _typename ?: missingField(reader, "__typename")
        val token = _token ?: missingField(reader, "token")
        return CreateDiscussionMutation.CreateDiscussion(typename, token, discussionResponse)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateDiscussionMutation.CreateDiscussion) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)

        DiscussionResponseAdapter.toJson(writer, customScalarAdapters, value.discussionResponse)
    }
}
