/*
 * Reads and writes UpdateNoteTitleMutation.Data, whose one field updateNote may be null and is
 * parsed by UpdateNotePayloadAdapter.
 */
package app.graphql.adapter

import app.graphql2.UpdateNoteTitleMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object UpdateNoteDataAdapter : Adapter<UpdateNoteTitleMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNoteTitleMutation.Data {
        var updateNote: UpdateNoteTitleMutation.UpdateNote? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Buffering with obj(true) lets UpdateNotePayloadAdapter rewind for its
                // NoteResponse pass; nullable() accepts a JSON null.
                0 -> updateNote = UpdateNotePayloadAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If updateNote never appears the field stays null; no missingField check is made.
        return UpdateNoteTitleMutation.Data(
            updateNote = updateNote
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNoteTitleMutation.Data) {
        writer.name("updateNote")
        // A null updateNote is written as JSON null.
        UpdateNotePayloadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateNote)
    }

    private val RESPONSE_NAMES: List<String> = listOf("updateNote")
}
