/*
 * Writes the variables of CreatePreferenceMutation as one entry, input, whose object body comes
 * from NameValueInputAdapter.
 */
package app.graphql.adapter

import app.adapters.NameValueInputAdapter
import app.graphql2.CreatePreferenceMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object CreatePreferenceVariablesAdapter {
    fun writeVariables(writer: JsonWriter, value: CreatePreferenceMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean)  {
        writer.name("input")
        // obj() supplies the braces around the fields that NameValueInputAdapter writes.
        NameValueInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
