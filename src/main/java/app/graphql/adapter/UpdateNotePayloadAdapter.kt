/*
 * Converts the updateNote payload of UpdateNoteTitleMutation: the loop reads __typename and token,
 * then after a rewind NoteResponseAdapter reads the same object into a NoteResponse. toJson writes
 * those two keys and lets NoteResponseAdapter add its fields to that object.
 */
package app.graphql.adapter

import app.graphql2.UpdateNoteTitleMutation
import app.discussion.NoteResponse
import app.discussion.NoteResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object UpdateNotePayloadAdapter : Adapter<UpdateNoteTitleMutation.UpdateNote> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNoteTitleMutation.UpdateNote {
        var typename: String? = null
        var token: String? = null
        var noteResponse: NoteResponse? = null

        fromJson@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@fromJson
            }
        }

        // UpdateNoteDataAdapter wraps this adapter with obj(true), so the object is buffered and
        // rewind returns to its first key for the second pass.
        reader.rewind()
        noteResponse = NoteResponseAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename or token makes missingField throw; noteResponse is used as the
        // fragment adapter returned it.
        return UpdateNoteTitleMutation.UpdateNote(
            __typename = typename ?: missingField(reader, "__typename"),
            token = token ?: missingField(reader, "token"),
            noteResponse = noteResponse
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNoteTitleMutation.UpdateNote) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
        // No name is written for the fragment, so its fields sit beside __typename and token.
        NoteResponseAdapter.toJson(writer, customScalarAdapters, value.noteResponse)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename", "token")
}
