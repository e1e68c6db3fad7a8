/*
 * Converts the noteByTokenLight entry of GetNoteQuery. A first pass reads the required __typename
 * and token, then the reader is rewound so NoteResponseAdapter parses the same object into
 * noteResponse. The rewind depends on NoteByTokenLightDataAdapter calling this adapter through
 * obj(true), which buffers the object. toJson writes __typename and token, then
 * NoteResponseAdapter appends its fields to the same open object.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.json.JsonReader
import app.discussion.NoteResponseAdapter
import app.graphql2.GetNoteQuery.NoteByTokenLight as NoteLightEntry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object NoteTokenFieldsAdapter : Adapter<NoteLightEntry> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NoteLightEntry {
        var __typename: String? = null
        var token: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        val _noteFragment = NoteResponseAdapter.fromJson(reader, customScalarAdapters)
        // Both fields are required, so either one missing makes missingField raise an error. For
        // example, an object carrying only token fails on __typename.
        return NoteLightEntry(
            __typename = __typename ?: missingField(reader, "__typename"),
            token = token ?: missingField(reader, "token"),
            noteResponse = _noteFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NoteLightEntry
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)

        NoteResponseAdapter.toJson(writer, customScalarAdapters, value.noteResponse)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "token"
    )
}
