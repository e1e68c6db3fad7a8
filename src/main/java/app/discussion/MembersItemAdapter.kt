/*
 * Converts one member of NoteMemberResponse between JSON and NoteMemberResponse.Member. It reads
 * the same shape as MemberAdapter and shares MemberResponseAdapter for the fragment data, but it
 * builds a different result type. It reads __typename and id first, then rewinds so the fragment
 * adapter can read the object again. MembersResponseAdapter wraps it in obj(true) so that rewind
 * has a buffered object to return to.
 */
package app.discussion

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object MembersItemAdapter : Adapter<NoteMemberResponse.Member> {
    private val RESPONSE_NAMES = listOf(
        "__typename",
        "id",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteMemberResponse.Member {
        var __typename: String? = null
        var id: Long? = null
        while (true) {
            // Branch numbers mirror RESPONSE_NAMES, so reordering that list means renumbering
            // these branches.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = LongAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment's fields
        reader.rewind()
        val memberResponse = MemberResponseAdapter.fromJson(reader, customScalarAdapters)
        // A required field that never appeared makes missingField throw instead of producing a
        // Member.
        return NoteMemberResponse.Member(
            __typename = __typename ?: missingField(reader, "__typename" ),
            id = id ?: missingField(reader, "id" ),
            memberResponse = memberResponse
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoteMemberResponse.Member) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        LongAdapter.toJson(writer, customScalarAdapters, value.id)
        // The fragment's fields are written flat into this member's object after id.
        MemberResponseAdapter.toJson(writer, customScalarAdapters, value.memberResponse)
    }
}
