/*
 * Converts the updateDiscussion payload of UpdateDiscussionMutation: the loop reads __typename and
 * token, then a rewind lets DiscussionResponseAdapter read the same object into a
 * DiscussionResponse. toJson writes the two keys first and then the fragment's fields into that
 * object, with no key of their own.
 */
package app.graphql.adapter

import app.graphql2.UpdateDiscussionMutation
import app.discussion.DiscussionResponse
import app.discussion.DiscussionResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object UpdateDiscussionPayloadAdapter : Adapter<UpdateDiscussionMutation.UpdateDiscussion> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateDiscussionMutation.UpdateDiscussion {
        var __typename: String? = null
        var token: String? = null
        var discussionResponse: DiscussionResponse? = null

        // Only indexes 0 and 1 are stored; any other result from selectName leaves the labelled
        // loop.
        fromJson@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@fromJson
            }
        }

        // Rewinding depends on the buffering that UpdateDiscussionDataAdapter sets up with
        // obj(true); without it the object could not be read a second time.
        reader.rewind()
        discussionResponse = DiscussionResponseAdapter.fromJson(reader, customScalarAdapters)

        // An absent __typename or token makes missingField throw.
        return UpdateDiscussionMutation.UpdateDiscussion(
            __typename = __typename ?: missingField(reader, "__typename"),
            token = token ?: missingField(reader, "token"),
            discussionResponse = discussionResponse
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateDiscussionMutation.UpdateDiscussion) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
        DiscussionResponseAdapter.toJson(writer, customScalarAdapters, value.discussionResponse)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename", "token")
}
