/*
 * Maps the data of AddChangeMutation, a single nullable yjsNoteSync object, to and from
 * AddChangeMutation.Data. ErrorDataAdapter handles the contents of that object.
 */
package app.graphql.adapter

import app.graphql2.AddChangeMutation
import app.graphql2.AddChangeMutation.YjsNoteSync as AddChangeYjsNoteSync
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object YjsNoteSyncAdapter : Adapter<AddChangeMutation.Data> {
    private val responseNames = listOf("yjsNoteSync")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddChangeMutation.Data {
        var yjsNoteSync: AddChangeYjsNoteSync? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                // obj(false) reads the object without buffering, which is enough because
                // ErrorDataAdapter does not rewind. A JSON null and a missing key both leave
                // yjsNoteSync null, so this value cannot tell the two apart.
                0 -> yjsNoteSync = ErrorDataAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AddChangeMutation.Data(
                    yjsNoteSync = yjsNoteSync
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddChangeMutation.Data) {
        writer.name("yjsNoteSync")
        // A null yjsNoteSync is written as a JSON null under its key.
        ErrorDataAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.yjsNoteSync)
    }

}
