/*
 * Writes the variables of UpdateNoteTitleMutation as a single input key, whose object
 * IdNameInputAdapter fills while obj() adds the braces. The caller must open and close the
 * enclosing variables object.
 */
package app.graphql.adapter

import app.adapters.IdNameInputAdapter
import app.graphql2.UpdateNoteTitleMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object UpdatePreferenceVariablesAdapter {
    fun writeVariables(
        writer: JsonWriter,
        value: UpdateNoteTitleMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("input")
        IdNameInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
