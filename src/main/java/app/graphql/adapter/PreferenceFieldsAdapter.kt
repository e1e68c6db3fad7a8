/*
 * Converts the updatePreference result of UpdatePreferenceMutation. The first pass reads the
 * required __typename and name, then the rewind lets PreferenceResponseAdapter parse the same
 * object into preferenceResponse. UpdatePreferenceDataAdapter calls this adapter through
 * obj(true), which buffers the object so the rewind works. On output, the two keys come first, and
 * PreferenceResponseAdapter then writes its own keys into the object that is still open.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.json.JsonReader
import app.discussion.PreferenceResponseAdapter
import app.graphql2.UpdatePreferenceMutation.UpdatePreference
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object PreferenceFieldsAdapter : Adapter<UpdatePreference> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdatePreference {
        var __typename: String? = null
        var name: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // Keys not in RESPONSE_NAMES are passed over by this loop and left for the
                // fragment pass after the rewind.
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        val _preferenceResponse = PreferenceResponseAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename or name makes missingField raise an error, so both must be present.
        return UpdatePreference(
            __typename = __typename ?: missingField(reader, "__typename"),
            name = name ?: missingField(reader, "name"),
            preferenceResponse = _preferenceResponse
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdatePreference
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        PreferenceResponseAdapter.toJson(writer, customScalarAdapters, value.preferenceResponse)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "name"
    )
}
