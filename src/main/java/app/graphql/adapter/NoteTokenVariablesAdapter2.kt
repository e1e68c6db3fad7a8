/*
 * Writes the CreateCommentMutation variables as one "input" entry. CommentInputAdapter fills that
 * entry from value.input, and obj() opens and closes the object.
 */
package app.graphql.adapter

import app.adapters.CommentInputAdapter
import app.graphql2.CreateCommentMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object NoteTokenVariablesAdapter2 {
    fun writeVariables(writer: JsonWriter, value: CreateCommentMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("input")
        CommentInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
