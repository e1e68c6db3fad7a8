/*
 * Converts one note-group-link node of the person-changes subscription between JSON and
 * PersonChangesSubscription.NoteGroupLink. fromJson scans for __typename and, if it matches
 * NoteGroupLink, rewinds so NoteGroupLinkResponseAdapter reads the whole object from its start.
 * toJson writes __typename and then any fragment fields, all inside one object.
 */
package app.graphql.adapter

import app.discussion.NoteGroupLinkResponse
import app.discussion.NoteGroupLinkResponseAdapter
import app.graphql2.PersonChangesSubscription
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

object NoteGroupLinkNodeAdapter : Adapter<PersonChangesSubscription.NoteGroupLink> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonChangesSubscription.NoteGroupLink {
        var __typename: String? = null
        var noteGroupLinkResponse: NoteGroupLinkResponse? = null
        while (true) {
            // Index 0 is __typename; any other result from selectName stops the scan.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // A missing __typename makes the read fail with IllegalStateException before any fragment
        // parsing.
        check(__typename != null) {
            "__typename was not found"
        }
        // The rewind and fragment read happen only for NoteGroupLink. Any other type name, such as
        // NoteGroup, yields a null noteGroupLinkResponse.
        if (possibleTypes("NoteGroupLink").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            noteGroupLinkResponse = NoteGroupLinkResponseAdapter.fromJson(reader, customScalarAdapters)
        }
        return PersonChangesSubscription.NoteGroupLink(__typename, noteGroupLinkResponse)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonChangesSubscription.NoteGroupLink) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields share the object with __typename. The caller opens and closes that
        // object, and a null fragment adds nothing.
        value.noteGroupLinkResponse?.let { NoteGroupLinkResponseAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
