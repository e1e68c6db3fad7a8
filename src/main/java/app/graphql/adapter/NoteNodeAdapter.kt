/*
 * Reads and writes one entry of the noteGroups list in NoteGroupsQuery. __typename and id are read
 * first, then the reader is rewound so NoteGroupAdapter can parse the same object into
 * noteGroupResponse. NotesQueryAdapter wraps this adapter in obj(true), which buffers the object
 * so the rewind can reach its first field.
 */
package app.graphql.adapter

import app.discussion.NoteGroupAdapter
import app.graphql2.NoteGroupsQuery.NoteGroup
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object NoteNodeAdapter : Adapter<NoteGroup> {
    private val responseNames = listOf("__typename", "id")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteGroup {
        var __typename: String? = null
        var id: Long? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // LongAdapter has no nullable() wrapper here, unlike the nullable id in
                // PersonAdapter2. If id is absent, missingField throws below.
                1 -> id = LongAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment reads its fields from the same object again
        reader.rewind()
        val _fragment_noteGroupResponse = NoteGroupAdapter.fromJson(reader, customScalarAdapters)

        return NoteGroup(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    id = id ?: missingField(reader, "id"),
                    noteGroupResponse = _fragment_noteGroupResponse
                )
    }

    /**
     * Writing follows the same order as reading: __typename, then id, then the fragment's fields
     * in the same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoteGroup) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        LongAdapter.toJson(writer, customScalarAdapters, value.id)

        NoteGroupAdapter.toJson(writer, customScalarAdapters, value.noteGroupResponse)
    }

}
