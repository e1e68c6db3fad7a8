/*
 * Converts a note group's JSON into a NoteGroupResponse and back. fromJson reads fields in
 * whatever order they arrive and keeps each in a nullable local. It then rejects the object if a
 * required field is absent. toJson writes all six fields in a fixed order. Nested link objects are
 * handed to NoteGroupLinkAdapter in both directions.
 */
package app.discussion

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object NoteGroupAdapter : Adapter<NoteGroupResponse> {
    /**
     * Positions in this list are the indices that selectName returns and that the when branches
     * below match on. Reordering it without changing the branches would store values in the wrong
     * variables.
     */
    private val RESPONSE_NAMES = listOf("id", "name", "isExpanded", "sequence", "noteGroupLinks", "__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteGroupResponse {
        var id: Long? = null
        var name: String? = null
        var isExpanded: Boolean? = null
        var sequence: Double? = null
        var noteGroupLinks: List<NoteGroupResponse.NoteGroupLink>? = null
        var typename: String? = null

        // Fields can arrive in any order, and the loop ends once selectName matches no listed
        // name. For example, input with __typename, id, name, isExpanded and sequence but no
        // noteGroupLinks leaves that variable null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = LongAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> isExpanded = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> sequence = DoubleAdapter.fromJson(reader, customScalarAdapters)
                // The list may be null or absent; its elements may not.
                4 -> noteGroupLinks = NoteGroupLinkAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                5 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws, so past these checks the five required values are non-null.
        // noteGroupLinks is not checked because it may stay null.
        if (id == null) missingField(reader, "id")
        if (name == null) missingField(reader, "name")
        if (isExpanded == null) missingField(reader, "isExpanded")
        if (sequence == null) missingField(reader, "sequence")
        if (typename == null) missingField(reader, "__typename")
        return NoteGroupResponse(id, name, isExpanded, sequence, noteGroupLinks , typename)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoteGroupResponse) {
        writer.name("id").also { LongAdapter.toJson(writer, customScalarAdapters, value.id) }
        writer.name("name").also { StringAdapter.toJson(writer, customScalarAdapters, value.name) }
        writer.name("isExpanded").also { BooleanAdapter.toJson(writer, customScalarAdapters, value.isExpanded) }
        writer.name("sequence").also { DoubleAdapter.toJson(writer, customScalarAdapters, value.sequence) }
        // A null list is still written under its name, as a JSON null value.
        writer.name("noteGroupLinks").also { NoteGroupLinkAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.noteGroupLinks) }
        writer.name("__typename").also { StringAdapter.toJson(writer, customScalarAdapters, value.__typename) }
    }
}
