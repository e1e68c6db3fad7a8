/*
 * Parses one entry of the noteGroups list in GetGroupsQuery: the loop reads __typename and a Long
 * id, then the reader is rewound and NoteGroupAdapter reads the whole object again into a
 * NoteGroupResponse. toJson writes __typename and id, then the fragment's fields into the same
 * object.
 */
package app.graphql.adapter

import app.discussion.NoteGroupResponse
import app.discussion.NoteGroupAdapter
import app.graphql2.GetGroupsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object NoteGroupItemAdapter : Adapter<GetGroupsQuery.NoteGroup> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetGroupsQuery.NoteGroup {
        var __typename: String? = null
        var id: Long? = null
        var noteGroupFragment: NoteGroupResponse? = null

        // Keys are taken in whatever order the JSON holds them; a repeated key overwrites the
        // earlier value.
        fromJson@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = LongAdapter.fromJson(reader, customScalarAdapters)
                else -> break@fromJson
            }
        }

        // NoteGroupsDataAdapter wraps this adapter in obj(true), so the object is buffered and
        // rewind returns to its first key for the fragment pass.
        reader.rewind()
        noteGroupFragment = NoteGroupAdapter.fromJson(reader, customScalarAdapters)

        // missingField throws if id or __typename was absent.
        return GetGroupsQuery.NoteGroup(
            __typename = __typename ?: missingField(reader, "__typename"),
            id = id ?: missingField(reader, "id"),
            noteGroupResponse = noteGroupFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetGroupsQuery.NoteGroup) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        LongAdapter.toJson(writer, customScalarAdapters, value.id)
        // No name precedes this call; NoteGroupAdapter writes its fields directly beside
        // __typename and id.
        NoteGroupAdapter.toJson(writer, customScalarAdapters, value.noteGroupResponse)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id")
}
