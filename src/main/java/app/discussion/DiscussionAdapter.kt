/*
 * Converts one discussion entry between JSON and NoteResponse.Discussion. It reads __typename and
 * token, then hands the same JSON object to DiscussionResponseAdapter for the fragment data.
 * fromJson rewinds the reader, so callers wrap this adapter in obj(true) to buffer the object
 * first, as NoteResponseAdapter does. toJson writes only names and values, and the enclosing
 * wrapper opens and closes the object.
 */
package app.discussion

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object DiscussionAdapter : Adapter<NoteResponse.Discussion> {
    private val RESPONSE_NAMES = listOf(
        "__typename",
        "token",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteResponse.Discussion {
        var __typename: String? = null
        var token: String? = null
        while (true) {
            // Branches 0 and 1 follow the order of RESPONSE_NAMES, and any other result stops the
            // loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment's fields
        reader.rewind()
        val discussionResponse = DiscussionResponseAdapter.fromJson(reader, customScalarAdapters)
        // If __typename or token never appeared, missingField throws instead of returning a
        // partial Discussion.
        return NoteResponse.Discussion(
            __typename = __typename ?: missingField(reader, "__typename" ),
            token = token ?: missingField(reader, "token" ),
            discussionResponse = discussionResponse
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoteResponse.Discussion) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
        // The fragment's fields go into the same JSON object as __typename and token, without a
        // nested key of their own.
        DiscussionResponseAdapter.toJson(writer, customScalarAdapters, value.discussionResponse)
    }
}
