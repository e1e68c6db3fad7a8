/*
 * Writes the one variable of GetNoteQuery, noteToken, as a JSON string under that name. It writes
 * into a variables object that the caller has already opened.
 */
package app.graphql.adapter

import app.graphql2.GetNoteQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object NoteTokenInputAdapter {
    fun writeVariables(
        writer: JsonWriter,
        value: GetNoteQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("noteToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.noteToken)
    }
}
