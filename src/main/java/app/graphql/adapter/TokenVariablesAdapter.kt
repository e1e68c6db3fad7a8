/*
 * Writes the variables of NoteChildrenQuery: one token field, written from value.token with
 * StringAdapter.
 */
package app.graphql.adapter

import app.graphql2.NoteChildrenQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object TokenVariablesAdapter {
    fun writeVariables(writer: JsonWriter, value: NoteChildrenQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("token")
        // StringAdapter has no nullable() wrapper, so token is written as a string on every call.
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
}
