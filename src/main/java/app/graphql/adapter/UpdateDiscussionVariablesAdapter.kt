/*
 * Writes the single input variable of UpdateDiscussionMutation as a nested object.
 */
package app.graphql.adapter

import app.adapters.DiscussionUpdateInputAdapter
import app.graphql2.UpdateDiscussionMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object UpdateDiscussionVariablesAdapter {
    fun writeInput(writer: JsonWriter, value: UpdateDiscussionMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        val adapterContext = customScalarAdapters
        writer.name("input")
        // obj() without buffering opens and closes the nested object around what
        // DiscussionUpdateInputAdapter writes.
        DiscussionUpdateInputAdapter.obj().toJson(writer, adapterContext, value.input)
    }
}
