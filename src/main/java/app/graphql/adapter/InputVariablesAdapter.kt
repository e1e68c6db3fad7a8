/*
 * Writes the variables of AddChangeMutation: a single input field whose value
 * NoteUpdateInputAdapter serializes.
 */
package app.graphql.adapter

import app.adapters.NoteUpdateInputAdapter
import app.graphql2.AddChangeMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object InputVariablesAdapter {
    fun writeVariables(writer: JsonWriter, value: AddChangeMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("input")
        // obj(false) writes the braces that open and close the input object around
        // NoteUpdateInputAdapter's fields.
        NoteUpdateInputAdapter.obj(false).toJson(writer, customScalarAdapters, value.input)
    }
}
