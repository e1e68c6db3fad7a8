/*
 * Parses a noteByToken object of GetNoteContentQuery in two passes: the loop takes __typename and
 * token, then the reader is rewound so NoteContentResponseAdapter reads the same object into the
 * fragment. Writing emits those two keys and lets the fragment adapter add its own fields to the
 * same object.
 */
package app.graphql.adapter

import app.graphql2.GetNoteContentQuery
import app.discussion.NoteContentResponse
import app.discussion.NoteContentResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object NoteByTokenNoteAdapter : Adapter<GetNoteContentQuery.NoteByToken> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNoteContentQuery.NoteByToken {
        var typename: String? = null
        var token: String? = null
        var noteContentFragment: NoteContentResponse? = null

        fromJson@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@fromJson
            }
        }

        // Rewinding needs the buffered reader that NoteByTokenDataAdapter sets up with obj(true);
        // it returns to the object's first key so the fragment adapter sees all of it, including
        // the two keys already read.
        reader.rewind()
        noteContentFragment = NoteContentResponseAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename or token makes missingField throw.
        return GetNoteContentQuery.NoteByToken(
            __typename = typename ?: missingField(reader, "__typename"),
            token = token ?: missingField(reader, "token"),
            noteContentResponse = noteContentFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNoteContentQuery.NoteByToken) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
        // The fragment's fields go into the object that already holds __typename and token, with
        // no key of their own.
        NoteContentResponseAdapter.toJson(writer, customScalarAdapters, value.noteContentResponse)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename", "token")
}
