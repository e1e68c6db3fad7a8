/*
 * Writes the noteId and status variables of GetDiscussionsQuery into an object the caller has
 * already opened.
 */
package app.graphql.adapter

import app.adapters.DiscussionStatusAdapter
import app.graphql2.GetDiscussionsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.json.JsonWriter

object NoteStatusInputAdapter {
    fun writeInput(writer: JsonWriter, value: GetDiscussionsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        val adapterContext = customScalarAdapters
        writer.name("noteId")
        LongAdapter.toJson(writer, adapterContext, value.noteId)
        writer.name("status")
        // status goes through the project's DiscussionStatusAdapter, while noteId uses the
        // built-in LongAdapter.
        DiscussionStatusAdapter.toJson(writer, adapterContext, value.status)
    }
}
