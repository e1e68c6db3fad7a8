/*
 * Writes the variables of CreateDiscussionMutation as a single "input" entry.
 * DiscussionCreateInputAdapter fills that entry from value.input, and obj() opens and closes the
 * surrounding object.
 */
package app.graphql.adapter

import app.adapters.DiscussionCreateInputAdapter
import app.graphql2.CreateDiscussionMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object CreateDiscussionVariablesAdapter {
    fun writeVariables(writer: JsonWriter, value: CreateDiscussionMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("input")
        DiscussionCreateInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    }
}
