/*
 * Converts one NotesByToken entry of NotesQuery, which NotesByTokensDataAdapter reads as a list
 * element. A first loop keeps __typename and token, and the reader is then rewound to the start of
 * the same element. NoteResponseAdapter parses the element again to fill the fragment value; this
 * relies on obj(true) buffering each element. toJson writes the two strings and then the
 * fragment's fields into the element's object.
 */
package app.graphql.adapter

import app.discussion.NoteResponseAdapter
import app.graphql2.NotesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object NoteTokenItemAdapter : Adapter<NotesQuery.NotesByToken> {
    private val RESPONSE_NAMES = listOf("__typename", "token")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotesQuery.NotesByToken {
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
        
        val noteResponse = NoteResponseAdapter.fromJson(reader, customScalarAdapters)
        
        // These fields are checked only after the fragment pass. An element without a token
        // therefore fails here with missingField rather than being left out of the list.
        val typename = _typename ?: missingField(reader, "__typename")
        val token = _token ?: missingField(reader, "token")
        return NotesQuery.NotesByToken(typename, token, noteResponse)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotesQuery.NotesByToken) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)

        NoteResponseAdapter.toJson(writer, customScalarAdapters, value.noteResponse)
    }
}
