/*
 * Converts the createRootNote result between JSON and CreateRootNoteMutation.CreateRootNote by
 * combining two directly read fields with a NoteContentResponse fragment taken from the same
 * object. fromJson first reads __typename and token in one pass, then rewinds so
 * NoteContentResponseAdapter can make a second pass. toJson writes both fields and then the
 * fragment's fields into one object.
 */
package app.graphql.adapter

import app.discussion.NoteContentResponseAdapter
import app.graphql2.CreateRootNoteMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CreateRootNoteResultAdapter : Adapter<CreateRootNoteMutation.CreateRootNote> {
    /**
     * The positions in this list are the indices that selectName returns: 0 for __typename and 1
     * for token.
     */
    private val RESPONSE_NAMES = listOf("__typename", "token")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRootNoteMutation.CreateRootNote {
        var __typename: String? = null
        var token: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment reads the same object again from its start
        reader.rewind()
        val noteContentResponse = NoteContentResponseAdapter.fromJson(reader, customScalarAdapters)
        // missingField throws. Because these checks come after the fragment read, a fragment
        // failure is reported first. After these checks, both values are non-null.
        if (__typename == null) missingField(reader, "__typename")
        if (token == null) missingField(reader, "token")

        return CreateRootNoteMutation.CreateRootNote(
                __typename,
                token,
                noteContentResponse
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateRootNoteMutation.CreateRootNote) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)

        // The fragment writes its fields straight after token, inside the object that the caller
        // opened.
        NoteContentResponseAdapter.toJson(writer, customScalarAdapters, value.noteContentResponse)
    }
}
