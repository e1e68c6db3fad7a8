/*
 * Reads and writes the Data payload of CreateRootNoteMutation, whose only field, createRootNote,
 * is delegated to CreateRootNoteResultAdapter.
 */
package app.graphql.adapter

import app.graphql2.CreateRootNoteMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object CreateRootNoteMutationAdapter : Adapter<CreateRootNoteMutation.Data> {
    private val RESPONSE_NAMES = listOf("createRootNote")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRootNoteMutation.Data {
        var createRootNote: CreateRootNoteMutation.CreateRootNote? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the createRootNote object, which CreateRootNoteResultAdapter
                // needs because it rewinds and reads that object twice. nullable() maps a JSON
                // null to null, and a missing key also leaves the field null.
                0 -> createRootNote = CreateRootNoteResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return CreateRootNoteMutation.Data(
                createRootNote
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRootNoteMutation.Data) {
        writer.name("createRootNote")
        // Writing uses the same wrapping, so a null createRootNote becomes a JSON null under its
        // name.
        CreateRootNoteResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.createRootNote)
    }
}
