/*
 * Reads and writes GetGroupsQuery.Data, whose noteGroups is an optional list that may itself hold
 * null entries.
 */
package app.graphql.adapter

import app.graphql2.GetGroupsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object NoteGroupsDataAdapter : Adapter<GetGroupsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetGroupsQuery.Data {
        var noteGroups: List<GetGroupsQuery.NoteGroup?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Read the chain from the inside out: each entry is a buffered object or null, the
                // entries form a list, and the list itself may be null. For example [{...}, null]
                // gives a list of two whose second entry is null.
                0 -> noteGroups = NoteGroupItemAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A response without noteGroups yields Data with noteGroups null.
        return GetGroupsQuery.Data(
            noteGroups = noteGroups
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetGroupsQuery.Data) {
        writer.name("noteGroups")
        NoteGroupItemAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.noteGroups)
    }

    private val RESPONSE_NAMES: List<String> = listOf("noteGroups")
}
