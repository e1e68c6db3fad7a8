/*
 * Converts one note node of the person-changes subscription between JSON and
 * PersonChangesSubscription.Note. fromJson reads __typename and, if it matches Note, rewinds so
 * NoteResponseAdapter parses the same object from its start. toJson writes __typename and then the
 * fragment's fields into one object.
 */
package app.graphql.adapter

import app.discussion.NoteResponse
import app.discussion.NoteResponseAdapter
import app.graphql2.PersonChangesSubscription
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

object NoteNodeAdapter2 : Adapter<PersonChangesSubscription.Note> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonChangesSubscription.Note {
        var __typename: String? = null
        var noteResponse: NoteResponse? = null
        while (true) {
            // Index 0 is __typename; any other result from selectName stops the scan.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // A missing __typename fails the read with IllegalStateException.
        check(__typename != null) {
            "__typename was not found"
        }
        // Only a Note type name leads to the fragment read; a value such as NoteMember leaves
        // noteResponse null.
        if (possibleTypes("Note").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            noteResponse = NoteResponseAdapter.fromJson(reader, customScalarAdapters)
        }
        return PersonChangesSubscription.Note(__typename, noteResponse)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonChangesSubscription.Note) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment adds its fields to the object that holds __typename, which the caller opens
        // and closes. A null fragment adds nothing.
        value.noteResponse?.let { NoteResponseAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
