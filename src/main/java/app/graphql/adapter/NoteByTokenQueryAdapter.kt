/*
 * Reads and writes GetNoteMembersQuery.Data, whose noteByToken may be null; unlike
 * NoteByTokenDataAdapter, an absent or null value is kept rather than rejected.
 */
package app.graphql.adapter

import app.graphql2.GetNoteMembersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object NoteByTokenQueryAdapter : Adapter<GetNoteMembersQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNoteMembersQuery.Data {
        var noteByToken: GetNoteMembersQuery.NoteByToken? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into a null field, and obj(true) buffers the object
                // so NoteByTokenPayloadAdapter can rewind it.
                0 -> noteByToken = NoteByTokenPayloadAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the key never appears, noteByToken stays null.
        return GetNoteMembersQuery.Data(
            noteByToken = noteByToken
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNoteMembersQuery.Data) {
        writer.name("noteByToken")
        // A null value is written as JSON null under the key.
        NoteByTokenPayloadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.noteByToken)
    }

    private val RESPONSE_NAMES: List<String> = listOf("noteByToken")
}
