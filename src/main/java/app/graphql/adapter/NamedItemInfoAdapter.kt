/*
 * Converts the createPreference object of CreatePreferenceMutation. A first pass reads __typename
 * and name, then the reader is rewound so that PreferenceResponseAdapter can read the same fields
 * for its fragment part. Rewinding needs a buffered reader, so this adapter is meant to be used
 * through obj(true). Writing emits the two strings and lets PreferenceResponseAdapter add its
 * fields to the same open object.
 */
package app.graphql.adapter

import app.discussion.PreferenceResponseAdapter
import app.graphql2.CreatePreferenceMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object NamedItemInfoAdapter : Adapter<CreatePreferenceMutation.CreatePreference> {
    private val RESPONSE_NAMES = listOf("__typename", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreatePreferenceMutation.CreatePreference {
        var _typename: String? = null
        var _name: String? = null
        while (true) {
            // Keys other than __typename and name are left for the fragment pass. After the rewind
            // they are visible again to PreferenceResponseAdapter.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Re-read the same object for the fragment fields
        reader.rewind()
        val info = PreferenceResponseAdapter.fromJson(reader, customScalarAdapters)

        // missingField returns Nothing. A null here therefore ends parsing with an exception
        // rather than building a CreatePreference that holds a null.
        val typename = _typename ?: missingField(reader, "__typename")
        val name = _name ?: missingField(reader, "name")
        return CreatePreferenceMutation.CreatePreference(typename, name, info)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreatePreferenceMutation.CreatePreference) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        PreferenceResponseAdapter.toJson(writer, customScalarAdapters, value.preferenceResponse)
    }
}
