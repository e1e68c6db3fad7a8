/*
 * Converts a noteByToken object of GetNoteMembersQuery: a first pass reads __typename and token,
 * then after a rewind MembersResponseAdapter parses the same object into a NoteMemberResponse.
 * toJson writes the two keys and then lets MembersResponseAdapter write its fields into that
 * object.
 */
package app.graphql.adapter

import app.graphql2.GetNoteMembersQuery
import app.discussion.NoteMemberResponse
import app.discussion.MembersResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object NoteByTokenPayloadAdapter : Adapter<GetNoteMembersQuery.NoteByToken> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNoteMembersQuery.NoteByToken {
        var typename: String? = null
        var token: String? = null
        var noteMemberResponse: NoteMemberResponse? = null

        // Only index 0 or 1 stores a value; any other result leaves the loop labelled fromJson.
        fromJson@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@fromJson
            }
        }

        // This works only because NoteByTokenQueryAdapter wraps this adapter with obj(true), so
        // the object is buffered and can be read again from its first key.
        reader.rewind()
        noteMemberResponse = MembersResponseAdapter.fromJson(reader, customScalarAdapters)

        // missingField throws when __typename or token was not seen.
        return GetNoteMembersQuery.NoteByToken(
            __typename = typename ?: missingField(reader, "__typename"),
            token = token ?: missingField(reader, "token"),
            noteMemberResponse = noteMemberResponse
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNoteMembersQuery.NoteByToken) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
        MembersResponseAdapter.toJson(writer, customScalarAdapters, value.noteMemberResponse)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename", "token")
}
