/*
 * Serializes a YjsNoteSyncRequest into GraphQL input JSON for Apollo. It writes the fields
 * changes, noteId and userFingerprint, in that order, using Apollo's built-in String and Long
 * adapters. Parsing the type back is not supported.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import app.network.graphql.YjsNoteSyncRequest
import com.apollographql.apollo.api.json.JsonWriter

object NoteUpdateInputAdapter : Adapter<YjsNoteSyncRequest> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): YjsNoteSyncRequest {
        // Any call throws IllegalStateException through error(), so this adapter must never be
        // used to read a response.
        error("Input type used in output position")
    }

    /**
     * Only name/value pairs are written and no object is opened here, so the caller must already
     * have begun the enclosing JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: YjsNoteSyncRequest) {
        writer.name("changes")
        StringAdapter.toJson(writer, customScalarAdapters, value.changes)
        writer.name("noteId")
        LongAdapter.toJson(writer, customScalarAdapters, value.noteId)
        writer.name("userFingerprint")
        StringAdapter.toJson(writer, customScalarAdapters, value.userFingerprint)
    }
}
