/*
 * Writes the variables of CreateRootNoteMutation as a single entry, input, whose object body comes
 * from NoteCreateInputAdapter.
 */
package app.graphql.adapter

import app.adapters.NoteCreateInputAdapter
import app.graphql2.CreateRootNoteMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object CreateRootNoteVariablesAdapter {
    fun writeVariables(writer: JsonWriter, value: CreateRootNoteMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean)  {
        writer.name("input")
        // obj() opens and closes the braces around the fields that NoteCreateInputAdapter writes.
        NoteCreateInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
