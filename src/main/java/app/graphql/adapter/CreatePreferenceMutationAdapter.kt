/*
 * Reads and writes the Data payload of CreatePreferenceMutation, whose only field,
 * createPreference, is handled by NamedItemInfoAdapter wrapped for buffering and for null.
 */
package app.graphql.adapter

import app.graphql2.CreatePreferenceMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object CreatePreferenceMutationAdapter : Adapter<CreatePreferenceMutation.Data> {
    private val RESPONSE_NAMES = listOf("createPreference")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePreferenceMutation.Data {
        var createPreference: CreatePreferenceMutation.CreatePreference? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object so the inner adapter can rewind within it.
                // nullable() turns a JSON null into a null createPreference, and a response
                // without the key also leaves it null.
                0 -> createPreference = NamedItemInfoAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return CreatePreferenceMutation.Data(
                createPreference
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatePreferenceMutation.Data) {
        writer.name("createPreference")
        // The same wrapping is used for writing, so a null createPreference is written as JSON
        // null under its name.
        NamedItemInfoAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.createPreference)
    }
}
