/*
 * Writes the variables of UpdateNoteGroupMutation as four keyed values taken from the mutation's
 * own properties.
 */
package app.graphql.adapter

import app.graphql2.UpdateNoteGroupMutation
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object NoteGroupInputAdapter {
    /**
     * Writes id, isExpanded, name and sequence in that order. sequence is written as a Double.
     */
    fun writeInput(writer: JsonWriter, value: UpdateNoteGroupMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        val adapterContext = customScalarAdapters
        // Each name must be followed by exactly one value, and the writer must already be inside
        // an object opened by the caller, since no beginObject is written here.
        writer.name("id")
        LongAdapter.toJson(writer, adapterContext, value.id)
        writer.name("isExpanded")
        BooleanAdapter.toJson(writer, adapterContext, value.isExpanded)
        writer.name("name")
        StringAdapter.toJson(writer, adapterContext, value.name)
        writer.name("sequence")
        DoubleAdapter.toJson(writer, adapterContext, value.sequence)
    }
}
