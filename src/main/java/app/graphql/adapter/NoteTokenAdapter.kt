/*
 * Reads and writes a RootNotesByStatus item of NoteGroupsQuery, using the same two-pass scheme as
 * the other fragment adapters here. __typename and token are read first, then the reader is
 * rewound and NoteResponseAdapter reparses the whole object. The rewind assumes a buffered reader,
 * such as the one obj(true) creates. On output the fragment writer adds its fields after token, in
 * the object the caller has opened.
 */
package app.graphql.adapter

import app.discussion.NoteResponseAdapter
import app.graphql2.NoteGroupsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object NoteTokenAdapter : Adapter<NoteGroupsQuery.RootNotesByStatus> {
    private val RESPONSE_NAMES = listOf("__typename", "token")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteGroupsQuery.RootNotesByStatus {
        var _typename: String? = null
        var _token: String? = null
        
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // Re-read the same object for the fragment fields
        reader.rewind()
        // The fragment result is stored alongside typename and token. NoteTokenItemAdapter and
        // NoteByTokenLightAdapter build their values from the same NoteResponseAdapter.
        val noteResponse = NoteResponseAdapter.fromJson(reader, customScalarAdapters)
        
        val typename = _typename ?: missingField(reader, "__typename")
        val token = _token ?: missingField(reader, "token")
        return NoteGroupsQuery.RootNotesByStatus(typename, token, noteResponse)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoteGroupsQuery.RootNotesByStatus) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
        NoteResponseAdapter.toJson(writer, customScalarAdapters, value.noteResponse)
    }
}
