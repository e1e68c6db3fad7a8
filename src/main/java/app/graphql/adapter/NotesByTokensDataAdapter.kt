/*
 * Reads and writes the Data of NotesQuery, which has two nullable root fields: a list of
 * NotesByToken items and a single NoteByTokenLight. Each field is delegated to its own adapter
 * wrapped in obj(true), so those adapters can rewind for their fragments. Either key may be
 * absent, which leaves its field null.
 */
package app.graphql.adapter

import app.graphql2.NotesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object NotesByTokensDataAdapter : Adapter<NotesQuery.Data> {
    private val RESPONSE_NAMES = listOf("notesByTokens", "noteByTokenLight")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotesQuery.Data {
        var _notesByTokens: List<NotesQuery.NotesByToken?>? = null
        var _noteByTokenLight: NotesQuery.NoteByTokenLight? = null
        
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                // The adapter chain works from the inside out. Each element is a buffered object
                // that may be null, the elements form a JSON array, and the array itself may be
                // null. For example, [null, {...}] gives a two-item list whose first item is null.
                0 -> _notesByTokens = NoteTokenItemAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> _noteByTokenLight = NoteByTokenLightAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        return NotesQuery.Data(
            notesByTokens = _notesByTokens,
            noteByTokenLight = _noteByTokenLight
        )
    }

    /**
     * Both keys are always written, with null as the value when a field is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotesQuery.Data) {
        writer.name("notesByTokens")
        NoteTokenItemAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.notesByTokens)
        writer.name("noteByTokenLight")
        NoteByTokenLightAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.noteByTokenLight)
    }
}
