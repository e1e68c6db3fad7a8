/*
 * Writes the CreateNoteMutation variables as one "input" entry, which NoteInputAdapter serializes
 * inside an object wrapper from obj(). The call must happen while the writer is inside the
 * variables object.
 */
package app.graphql.adapter

import app.adapters.NoteInputAdapter
import app.graphql2.CreateNoteMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object CreateNoteVariablesAdapter {
    fun writeVariables(writer: JsonWriter, value: CreateNoteMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("input")
        NoteInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
