/*
 * Converts the yjsNotesSync payload of ObserveNoteChangesSubscription. Only __typename is read
 * directly. The reader is then rewound, and UpdateNoteInputAdapter parses the whole object to fill
 * the noteChangeResponse value; this needs the buffered reader that obj(true) supplies. toJson
 * writes __typename and then lets UpdateNoteInputAdapter write its fields into the same object.
 */
package app.graphql.adapter

import app.discussion.UpdateNoteInputAdapter
import app.graphql2.ObserveNoteChangesSubscription
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object YjsNoteAdapter : Adapter<ObserveNoteChangesSubscription.YjsNotesSync> {
    private val RESPONSE_NAMES = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObserveNoteChangesSubscription.YjsNotesSync {
        var typename: String? = null

        while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    typename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // Re-read the same object for the fragment fields
        reader.rewind()
        val updateNoteInput = UpdateNoteInputAdapter.fromJson(reader, customScalarAdapters)
        // The typename check follows the fragment parse. A payload missing __typename is therefore
        // reported by missingField only after UpdateNoteInputAdapter has read it.
        val typename2 = typename ?: missingField(reader, "__typename")

        return ObserveNoteChangesSubscription.YjsNotesSync(typename2, updateNoteInput)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObserveNoteChangesSubscription.YjsNotesSync) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        UpdateNoteInputAdapter.toJson(writer, customScalarAdapters, value.noteChangeResponse)
    }
}
