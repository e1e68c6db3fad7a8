/*
 * Converts one member entry of a note between JSON and NoteResponse.Member. It reads __typename
 * and a Long id, rewinds, then lets MemberResponseAdapter read the fragment data from the same
 * object. The rewind needs a buffered reader, so NoteResponseAdapter wraps this adapter in
 * obj(true). toJson writes the two fields and then the fragment's fields flat in one object.
 */
package app.discussion

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object MemberAdapter : Adapter<NoteResponse.Member> {
    private val RESPONSE_NAMES = listOf(
        "__typename",
        "id",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteResponse.Member {
        var __typename: String? = null
        var id: Long? = null
        while (true) {
            // Index 0 is __typename and 1 is id, matching RESPONSE_NAMES, and any other result
            // ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = LongAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment's fields
        reader.rewind()
        val memberResponse = MemberResponseAdapter.fromJson(reader, customScalarAdapters)
        // If __typename or id is absent, missingField throws.
        return NoteResponse.Member(
            __typename = __typename ?: missingField(reader, "__typename" ),
            id = id ?: missingField(reader, "id" ),
            memberResponse = memberResponse
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoteResponse.Member) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        LongAdapter.toJson(writer, customScalarAdapters, value.id)
        // The fragment data is written into the same object as id, not under a separate key.
        MemberResponseAdapter.toJson(writer, customScalarAdapters, value.memberResponse)
    }
}
