/*
 * Maps the yjsNoteSync object of AddChangeMutation to and from AddChangeMutation.YjsNoteSync; the
 * object holds only a nullable error string.
 */
package app.graphql.adapter

import app.graphql2.AddChangeMutation.YjsNoteSync as AddChangeYjsNoteSync
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ErrorDataAdapter : Adapter<AddChangeYjsNoteSync> {
    private val responseNames = listOf("error")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddChangeYjsNoteSync {
        var error: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                // NullableStringAdapter accepts a JSON null here. A result with error null can
                // therefore come from either a null value or a missing error field.
                0 -> error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return AddChangeYjsNoteSync(
                    error = error
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddChangeYjsNoteSync) {
        writer.name("error")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
    }

}
