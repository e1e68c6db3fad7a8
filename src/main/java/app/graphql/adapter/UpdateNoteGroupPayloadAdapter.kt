/*
 * Converts the updateNoteGroup payload of UpdateNoteGroupMutation: the loop reads __typename and a
 * Long id, then the reader is rewound and NoteGroupAdapter parses the same object into a
 * NoteGroupResponse, as NoteGroupItemAdapter does for GetGroupsQuery. toJson writes __typename and
 * id, then the fragment's fields into the same object.
 */
package app.graphql.adapter

import app.graphql2.UpdateNoteGroupMutation
import app.discussion.NoteGroupResponse
import app.discussion.NoteGroupAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object UpdateNoteGroupPayloadAdapter : Adapter<UpdateNoteGroupMutation.UpdateNoteGroup> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNoteGroupMutation.UpdateNoteGroup {
        var typename: String? = null
        var id: Long? = null
        var noteGroupResponse: NoteGroupResponse? = null

        // Any selectName result other than 0 or 1 exits the loop labelled fromJson; a repeated key
        // overwrites the earlier value.
        fromJson@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = LongAdapter.fromJson(reader, customScalarAdapters)
                else -> break@fromJson
            }
        }

        // The rewind relies on UpdateNoteGroupDataAdapter wrapping this adapter with obj(true),
        // which buffers the object so it can be read from its first key again.
        reader.rewind()
        noteGroupResponse = NoteGroupAdapter.fromJson(reader, customScalarAdapters)

        // The local typename holds the JSON key __typename. Either one missing makes missingField
        // throw.
        return UpdateNoteGroupMutation.UpdateNoteGroup(
            __typename = typename ?: missingField(reader, "__typename"),
            id = id ?: missingField(reader, "id"),
            noteGroupResponse = noteGroupResponse
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNoteGroupMutation.UpdateNoteGroup) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        LongAdapter.toJson(writer, customScalarAdapters, value.id)
        NoteGroupAdapter.toJson(writer, customScalarAdapters, value.noteGroupResponse)
    }

    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id")
}
