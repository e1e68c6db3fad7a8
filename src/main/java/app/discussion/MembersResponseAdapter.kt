/*
 * Reads and writes NoteMemberResponse, which is an optional members list plus a required token and
 * __typename. It does not rewind, so it needs no buffering itself, but it buffers each list
 * element for MembersItemAdapter.
 */
package app.discussion

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object MembersResponseAdapter : Adapter<NoteMemberResponse> {
    private val RESPONSE_NAMES = listOf(
        "members",
        "token",
        "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteMemberResponse {
        var members: List<NoteMemberResponse.Member?>? = null
        var token: String? = null
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The adapter chain reads from the inside out. Each element is buffered with
                // obj(true) so MembersItemAdapter can rewind, each element may be null, and the
                // whole list may be null. For example, [null, {...}] gives a two-item list whose
                // first item is null.
                0 -> members = MembersItemAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // members stays null whether the JSON value was null or the key was absent. Only token and
        // __typename cause missingField to throw.
        return NoteMemberResponse(
            members = members,
            token = token ?: missingField(reader, "token" ),
            __typename = __typename ?: missingField(reader, "__typename" )
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoteMemberResponse) {
        writer.name("members")
        // A null members list is written as JSON null, so the key is always present in the output.
        MembersItemAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.members)
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
