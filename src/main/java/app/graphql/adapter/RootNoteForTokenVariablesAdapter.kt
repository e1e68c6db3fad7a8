/*
 * Writes the single variable of FindRootNoteByTokenQuery, noteToken, as a JSON string under that
 * name.
 */
package app.graphql.adapter

import app.graphql2.FindRootNoteByTokenQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object RootNoteForTokenVariablesAdapter {
    fun writeVariables(writer: JsonWriter, value: FindRootNoteByTokenQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean)  {
        writer.name("noteToken")
        // StringAdapter writes the value directly. No object wrapper is involved because the
        // variable is a plain string.
        StringAdapter.toJson(writer, customScalarAdapters, value.noteToken)
    }
}
