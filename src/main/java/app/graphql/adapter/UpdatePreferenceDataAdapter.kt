/*
 * Converts the data of UpdatePreferenceMutation, whose only field, updatePreference, is parsed by
 * PreferenceFieldsAdapter and may be null.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.json.JsonReader
import app.graphql2.UpdatePreferenceMutation.Data
import app.graphql2.UpdatePreferenceMutation.UpdatePreference
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object UpdatePreferenceDataAdapter : Adapter<Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Data {
        var _updatePreference: UpdatePreference? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the object so that PreferenceFieldsAdapter can rewind and read
                // it a second time. A JSON null skips that adapter and leaves the field null.
                0 -> _updatePreference = PreferenceFieldsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no missingField check here, so an absent key also yields a null
        // updatePreference.
        return Data(
            updatePreference = _updatePreference
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data
    ) {
        // The key is written even when the value is null.
        writer.name("updatePreference")
        PreferenceFieldsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.updatePreference)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "updatePreference"
    )
}
