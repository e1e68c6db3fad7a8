/*
 * Converts one note-group node of the person-changes subscription between JSON and
 * PersonChangesSubscription.NoteGroup. fromJson scans only for __typename, then, if it matches
 * NoteGroup, rewinds and lets NoteGroupAdapter read the same object in full. toJson writes
 * __typename followed by the fragment's fields in one object.
 */
package app.graphql.adapter

import app.discussion.NoteGroupResponse
import app.discussion.NoteGroupAdapter
import app.graphql2.PersonChangesSubscription
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

object NoteGroupNodeAdapter : Adapter<PersonChangesSubscription.NoteGroup> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonChangesSubscription.NoteGroup {
        var __typename: String? = null
        var noteGroupResponse: NoteGroupResponse? = null
        while (true) {
            // Index 0 is __typename; any other result from selectName ends the scan.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // Without __typename the read fails with IllegalStateException, since the type test
        // depends on it.
        check(__typename != null) {
            "__typename was not found"
        }
        // Only a NoteGroup type name triggers the fragment read; a value such as NoteGroupLink
        // leaves noteGroupResponse null.
        if (possibleTypes("NoteGroup").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            noteGroupResponse = NoteGroupAdapter.fromJson(reader, customScalarAdapters)
        }
        return PersonChangesSubscription.NoteGroup(__typename, noteGroupResponse)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonChangesSubscription.NoteGroup) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment writes into the same object as __typename, which the caller opens and
        // closes.
        value.noteGroupResponse?.let { NoteGroupAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
