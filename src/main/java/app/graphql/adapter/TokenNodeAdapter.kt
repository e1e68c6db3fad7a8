/*
 * Reads and writes one child entry of NoteChildrenQuery, made of token and __typename. There is no
 * fragment, so the object is read in one pass, and ChildNotesAdapter can wrap this adapter in
 * obj(false) without buffering.
 */
package app.graphql.adapter

import app.graphql2.NoteChildrenQuery.ChildNotesByNoteToken
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TokenNodeAdapter : Adapter<ChildNotesByNoteToken> {
    private val responseNames = listOf("token", "__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChildNotesByNoteToken {
        var token: String? = null
        var __typename: String? = null

        while (true) {
            // Keys may appear in either order; each index points into responseNames, where token
            // is at index 0.
            when (reader.selectName(responseNames)) {
                0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields are required: if either is missing, missingField throws and reading the
        // whole list fails.
        return ChildNotesByNoteToken(
                    token = token ?: missingField(reader, "token"),
                    __typename = __typename ?: missingField(reader, "__typename")
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChildNotesByNoteToken) {
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)

        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

}
