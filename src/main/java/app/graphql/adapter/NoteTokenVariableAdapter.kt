/*
 * Writes the noteToken variable of GetNoteMembersQuery as a plain string under that name. Only the
 * name and the value are written here, so the caller must open and close the enclosing object.
 */
package app.graphql.adapter

import app.graphql2.GetNoteMembersQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object NoteTokenVariableAdapter {
    fun writeVariables(
        writer: JsonWriter,
        value: GetNoteMembersQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("noteToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.noteToken)
    }
}
