/*
 * Writes the variables of UpdatePreferenceMutation as one key, input, whose object
 * IdValueInputAdapter fills through obj(), which adds the braces. Only a name and a value are
 * written, so the caller must have opened the enclosing variables object.
 */
package app.graphql.adapter

import app.adapters.IdValueInputAdapter
import app.graphql2.UpdatePreferenceMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object NoteInputVariablesAdapter {
    fun writeVariables(
        writer: JsonWriter,
        value: UpdatePreferenceMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("input")
        IdValueInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
