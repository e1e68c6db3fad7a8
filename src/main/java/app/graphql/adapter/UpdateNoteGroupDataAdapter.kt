/*
 * Reads and writes UpdateNoteGroupMutation.Data, whose optional updateNoteGroup payload is handled
 * by UpdateNoteGroupPayloadAdapter.
 */
package app.graphql.adapter

import app.graphql2.UpdateNoteGroupMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object UpdateNoteGroupDataAdapter : Adapter<UpdateNoteGroupMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNoteGroupMutation.Data {
        var updateNoteGroup: UpdateNoteGroupMutation.UpdateNoteGroup? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) reads the whole payload object into a buffer first, which
                // UpdateNoteGroupPayloadAdapter needs for its rewind; nullable() maps a JSON null
                // to null.
                0 -> updateNoteGroup = UpdateNoteGroupPayloadAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An absent updateNoteGroup key leaves the field null instead of throwing.
        return UpdateNoteGroupMutation.Data(
            updateNoteGroup = updateNoteGroup
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNoteGroupMutation.Data) {
        writer.name("updateNoteGroup")
        // The same wrapping on output writes either JSON null or a full object under
        // updateNoteGroup.
        UpdateNoteGroupPayloadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateNoteGroup)
    }

    private val RESPONSE_NAMES: List<String> = listOf("updateNoteGroup")
}
