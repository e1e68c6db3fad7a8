/*
 * Reads and writes the Data of ObserveNoteChangesSubscription. Its one root field, yjsNotesSync,
 * is parsed by YjsNoteAdapter as a buffered, nullable object.
 */
package app.graphql.adapter

import app.graphql2.ObserveNoteChangesSubscription
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object YjsNotesSyncDataAdapter: Adapter<ObserveNoteChangesSubscription.Data> {
    private val RESPONSE_NAMES = listOf("yjsNotesSync")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObserveNoteChangesSubscription.Data {
        var _yjsNoteUpdate: ObserveNoteChangesSubscription.YjsNotesSync? = null

        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                // obj(true) gives YjsNoteAdapter a rewindable copy of the object. A JSON null or a
                // missing key leaves the payload null.
                0 -> _yjsNoteUpdate = YjsNoteAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ObserveNoteChangesSubscription.Data(_yjsNoteUpdate)
    }

    /**
     * The name is always written, with null as its value when yjsNotesSync is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObserveNoteChangesSubscription.Data) {
        writer.name("yjsNotesSync")
        YjsNoteAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.yjsNotesSync)
    }
}
