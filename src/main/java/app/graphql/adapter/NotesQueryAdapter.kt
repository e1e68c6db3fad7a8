/*
 * Maps the data of NoteGroupsQuery to and from NoteGroupsQuery.Data. The data has three
 * independent nullable fields: the noteGroups list, the rootNotesByStatus list and me. fromJson
 * and toJson use the same adapter chain for each field, so the two directions match.
 */
package app.graphql.adapter

import app.graphql2.NoteGroupsQuery
import app.graphql2.NoteGroupsQuery.NoteGroup
import app.graphql2.NoteGroupsQuery.RootNotesByStatus as NoteToken
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object NotesQueryAdapter : Adapter<NoteGroupsQuery.Data> {
    private val responseNames = listOf("noteGroups", "rootNotesByStatus", "me")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteGroupsQuery.Data {
        var noteGroups: List<NoteGroup?>? = null
        var rootNotesByStatus: List<NoteToken?>? = null
        var me: NoteGroupsQuery.Me? = null

        // Fields may arrive in any order because selectName maps each one to its index. Any field
        // missing from the response stays null in the result.
        while (true) {
            when (reader.selectName(responseNames)) {
                // obj(true) buffers each list entry because NoteNodeAdapter rewinds to read its
                // fragment. The nullable on each side of list allows both null entries and a null
                // list.
                0 -> noteGroups = NoteNodeAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> rootNotesByStatus = NoteTokenAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                2 -> me = MeNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return NoteGroupsQuery.Data(
                    noteGroups = noteGroups,
                    rootNotesByStatus = rootNotesByStatus,
                    me = me
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoteGroupsQuery.Data) {
        writer.name("noteGroups")
        NoteNodeAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.noteGroups)

        writer.name("rootNotesByStatus")
        NoteTokenAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.rootNotesByStatus)

        writer.name("me")
        MeNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.me)
    }

}
