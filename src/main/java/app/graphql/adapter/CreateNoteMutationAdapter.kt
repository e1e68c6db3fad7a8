/*
 * Reads and writes the Data of CreateNoteMutation in the same way as the discussion mutation
 * adapter. The one root field, createNote, is delegated to NoteInfoAdapter as a buffered, nullable
 * object.
 */
package app.graphql.adapter

import app.graphql2.CreateNoteMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object CreateNoteMutationAdapter : Adapter<CreateNoteMutation.Data> {
    private val RESPONSE_NAMES = listOf("createNote")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateNoteMutation.Data {
        var _createNote: CreateNoteMutation.CreateNote? = null

        while(true) {
            // The loop runs until selectName stops returning 0. The result therefore holds the
            // last createNote value read, or null if the key never appears.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _createNote = NoteInfoAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        val createNote = _createNote
        return CreateNoteMutation.Data(createNote)
    }

    /**
     * Writes only the field name and its value. The enclosing object is begun and ended by the
     * caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateNoteMutation.Data) {
        writer.name("createNote")
        NoteInfoAdapter.obj(true).nullable().toJson(
            writer,
            customScalarAdapters,
            value.createNote
        )
    }
}
