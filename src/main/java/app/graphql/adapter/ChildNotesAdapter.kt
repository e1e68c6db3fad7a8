/*
 * Maps the JSON data of NoteChildrenQuery to NoteChildrenQuery.Data and back. Its one field,
 * childNotesByNoteToken, is handed entry by entry to TokenNodeAdapter.
 */
package app.graphql.adapter

import app.graphql2.NoteChildrenQuery
import app.graphql2.NoteChildrenQuery.ChildNotesByNoteToken
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ChildNotesAdapter : Adapter<NoteChildrenQuery.Data> {
    private val responseNames = listOf("childNotesByNoteToken")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteChildrenQuery.Data {
        var childNotesByNoteToken: List<ChildNotesByNoteToken?>? = null

        // selectName returns the index of the next listed name, skipping unlisted ones, and
        // returns -1 when the object has no more fields, which ends the loop. A repeated key
        // overwrites the earlier value.
        while (true) {
            when (reader.selectName(responseNames)) {
                // The chain reads from the inside out: obj(false) handles each object without
                // buffering, nullable lets an entry be null, list walks the array, and the outer
                // nullable lets the whole field be null.
                0 -> childNotesByNoteToken = TokenNodeAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return NoteChildrenQuery.Data(
                    childNotesByNoteToken = childNotesByNoteToken
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoteChildrenQuery.Data) {
        writer.name("childNotesByNoteToken")
        TokenNodeAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.childNotesByNoteToken)
    }

}
