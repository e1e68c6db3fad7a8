/*
 * Converts the data of GetNoteQuery, whose single required field, noteByTokenLight, is parsed by
 * NoteTokenFieldsAdapter inside a buffered object wrapper.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.json.JsonReader
import app.graphql2.GetNoteQuery.Data
import app.graphql2.GetNoteQuery.NoteByTokenLight as NoteLightEntry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object NoteByTokenLightDataAdapter : Adapter<Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Data {
        var _noteTokenByToken: NoteLightEntry? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // There is no nullable() wrapper here, so the value must be an object. obj(true)
                // buffers it so that NoteTokenFieldsAdapter can rewind and read it twice.
                0 -> _noteTokenByToken = NoteTokenFieldsAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the key never appears, missingField raises an error instead of returning a Data with
        // no note.
        return Data(
            noteByTokenLight = _noteTokenByToken ?: missingField(reader, "noteByTokenLight")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data
    ) {
        writer.name("noteByTokenLight")
        NoteTokenFieldsAdapter.obj(true).toJson(writer, customScalarAdapters, value.noteByTokenLight)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "noteByTokenLight"
    )
}
