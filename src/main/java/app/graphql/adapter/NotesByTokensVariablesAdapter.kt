/*
 * Writes the two NotesQuery variables in order. rootToken goes through StringAdapter, and tokens
 * is written as a JSON array, with each element written by StringAdapter through list().
 */
package app.graphql.adapter

import app.graphql2.NotesQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list

object NotesByTokensVariablesAdapter {
    fun writeVariables(writer: JsonWriter, value: NotesQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("rootToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.rootToken)
        writer.name("tokens")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.tokens)
    }
}
