/*
 * Reads and writes the me object of NoteGroupsQuery. __typename is read here, then the reader is
 * rewound so MeResponseAdapter can parse the whole object into meResponse. NotesQueryAdapter wraps
 * this adapter in obj(true), which buffers the object so the rewind can go back to its first
 * field.
 */
package app.graphql.adapter

import app.discussion.MeResponseAdapter
import app.graphql2.NoteGroupsQuery.Me
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object MeNodeAdapter : Adapter<Me> {
    private val responseNames = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Me {
        var typename: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment reads its fields from the same object again
        reader.rewind()
        val _fragment_meResponse = MeResponseAdapter.fromJson(reader, customScalarAdapters)

        // A missing __typename makes missingField throw.
        return Me(
                    __typename = typename ?: missingField(reader, "__typename"),
                    meResponse = _fragment_meResponse
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Me) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment's fields go into the same object after __typename.
        MeResponseAdapter.toJson(writer, customScalarAdapters, value.meResponse)
    }

}
