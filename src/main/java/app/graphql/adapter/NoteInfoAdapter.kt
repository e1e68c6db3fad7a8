/*
 * Parses and writes the createNote object of CreateNoteMutation. Parsing collects __typename and
 * token, then rewinds the buffered reader that obj(true) in CreateNoteMutationAdapter provides.
 * The whole object is then handed again to NoteContentResponseAdapter for the fragment value.
 * Serialization puts the two strings first and the fragment's fields after them, in the same
 * object.
 */
package app.graphql.adapter

import app.discussion.NoteContentResponseAdapter
import app.graphql2.CreateNoteMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object NoteInfoAdapter : Adapter<CreateNoteMutation.CreateNote> {
    private val RESPONSE_NAMES = listOf("__typename", "token")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateNoteMutation.CreateNote {
        var _typename: String? = null
        var _token: String? = null
        
        // For an object such as {__typename, token, ...}, the loop fills the two locals and passes
        // over the rest. The fragment pass reads the remaining keys after the rewind.
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // Re-read the same object for the fragment fields
        reader.rewind()
        val noteResponse = NoteContentResponseAdapter.fromJson(reader, customScalarAdapters)
        
        // Both fields are required. The fragment has already been parsed by this point, and
        // missingField throws if either string was absent.
        val typename = _typename ?: missingField(reader, "__typename")
        val token = _token ?: missingField(reader, "token")
        return CreateNoteMutation.CreateNote(typename, token, noteResponse)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateNoteMutation.CreateNote) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)

        NoteContentResponseAdapter.toJson(writer, customScalarAdapters, value.noteContentResponse)
    }
}
