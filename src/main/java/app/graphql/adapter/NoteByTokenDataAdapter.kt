/*
 * Reads and writes the data object of GetNoteContentQuery, whose single required field noteByToken
 * is parsed by NoteByTokenNoteAdapter wrapped in obj(true).
 */
package app.graphql.adapter

import app.graphql2.GetNoteContentQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object NoteByTokenDataAdapter : Adapter<GetNoteContentQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNoteContentQuery.Data {
        var noteByToken: GetNoteContentQuery.NoteByToken? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the whole nested object first, so NoteByTokenNoteAdapter can
                // rewind and read it a second time for its fragment.
                0 -> noteByToken = NoteByTokenNoteAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the key noteByToken never appeared, missingField throws rather than building Data.
        return GetNoteContentQuery.Data(
            noteByToken = noteByToken ?: missingField(reader, "noteByToken")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNoteContentQuery.Data) {
        writer.name("noteByToken")
        NoteByTokenNoteAdapter.obj(true).toJson(writer, customScalarAdapters, value.noteByToken)
    }

    private val RESPONSE_NAMES: List<String> = listOf("noteByToken")
}
