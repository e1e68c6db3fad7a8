/*
 * Converts one note-setting node of the person-changes subscription between JSON and
 * PersonChangesSubscription.NoteSetting. fromJson scans for __typename and, if it matches
 * NoteSetting, rewinds and lets NoteSettingAdapter read the same object again from its start.
 * toJson writes __typename and then any fragment fields into one object.
 */
package app.graphql.adapter

import app.discussion.NoteSetting
import app.discussion.NoteSettingAdapter
import app.graphql2.PersonChangesSubscription
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

object NoteSettingNodeAdapter : Adapter<PersonChangesSubscription.NoteSetting> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonChangesSubscription.NoteSetting {
        var __typename: String? = null
        var noteSetting: NoteSetting? = null
        while (true) {
            // Index 0 is __typename; any other result from selectName ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // Without __typename the read fails with IllegalStateException.
        check(__typename != null) {
            "__typename was not found"
        }
        // Only a NoteSetting type name triggers the fragment read; for example, Note leaves
        // noteSetting null.
        if (possibleTypes("NoteSetting").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            noteSetting = NoteSettingAdapter.fromJson(reader, customScalarAdapters)
        }
        return PersonChangesSubscription.NoteSetting(__typename, noteSetting)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonChangesSubscription.NoteSetting) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment writes straight after __typename in the caller's object. When noteSetting
        // is null, only __typename is written.
        value.noteSetting?.let { NoteSettingAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
