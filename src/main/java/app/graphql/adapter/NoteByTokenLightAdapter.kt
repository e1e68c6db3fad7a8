/*
 * Maps the noteByTokenLight object of NotesQuery in three steps: a scan for __typename and token,
 * a rewind to the start of the object, and a second parse of that object by NoteResponseAdapter.
 * The results are combined into one NoteByTokenLight. NotesByTokensDataAdapter wraps this adapter
 * with obj(true) so that the rewind has a buffer to go back over. toJson writes the two scalars
 * and then the fragment's fields, without opening a new object.
 */
package app.graphql.adapter

import app.discussion.NoteResponseAdapter
import app.graphql2.NotesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object NoteByTokenLightAdapter: Adapter<NotesQuery.NoteByTokenLight> {
    private val RESPONSE_NAMES = listOf("__typename", "token")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotesQuery.NoteByTokenLight {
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
        // This must come after rewind(). Without the rewind, the reader would sit at the end of
        // the object once the loop above finishes.
        val noteResponse = NoteResponseAdapter.fromJson(reader, customScalarAdapters)

        val typename = _typename ?: missingField(reader, "__typename")
        val token = _token ?: missingField(reader, "token")

        return NotesQuery.NoteByTokenLight(typename, token, noteResponse)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotesQuery.NoteByTokenLight) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)

        NoteResponseAdapter.toJson(writer, customScalarAdapters, value.noteResponse)
    }
}
