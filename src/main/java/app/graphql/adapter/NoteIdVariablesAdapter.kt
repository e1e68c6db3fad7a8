/*
 * Writes the single variable of ObserveNoteChangesSubscription, noteId, as a JSON number through
 * LongAdapter. The name must be written before the value, as JsonWriter expects.
 */
package app.graphql.adapter

import app.graphql2.ObserveNoteChangesSubscription
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.json.JsonWriter

object NoteIdVariablesAdapter {
    fun writeVariables(writer: JsonWriter, value: ObserveNoteChangesSubscription, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("noteId")
        LongAdapter.toJson(writer, customScalarAdapters, value.noteId)
    }
}
