/*
 * Writes the single noteToken variable of GetNoteContentQuery as a string into an object the
 * caller has already opened.
 */
package app.graphql.adapter

import app.graphql2.GetNoteContentQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object NoteTokenVariablesAdapter {
    fun writeInput(writer: JsonWriter, value: GetNoteContentQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        val adapterContext = customScalarAdapters
        // The name is written before its value, as JsonWriter requires inside an object.
        writer.name("noteToken")
        StringAdapter.toJson(writer, adapterContext, value.noteToken)
    }
}
