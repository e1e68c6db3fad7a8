/*
 * Reads and writes NoteResponse.NoteSetting, which pairs its own __typename and id with a full
 * NoteSetting taken from the same JSON object. fromJson makes two passes over that object, first
 * for __typename and id, then after rewinding through NoteSettingAdapter; toJson writes __typename
 * and id, then lets NoteSettingAdapter add its fields.
 */
package app.discussion

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object NoteSettingRefAdapter : Adapter<NoteResponse.NoteSetting> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NoteResponse.NoteSetting {
        var typename: String? = null
        var id: Long? = null

        // Keys outside RESPONSE_NAMES are skipped here, so for
        // {"id":5,"name":"a","__typename":"S"} this pass keeps id 5 and __typename S and passes
        // over name.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = LongAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // Moves the reader back to the object's first key; without it
                    // NoteSettingAdapter would start at the object's end and fail on the missing
                    // id.
                    reader.rewind()
                    break@loop
                }
            }
        }
        // The note setting fields are read from the same object
        val noteSetting = NoteSettingAdapter.fromJson(reader, customScalarAdapters)

        return NoteResponse.NoteSetting(
            __typename = typename ?: missingField(reader, "__typename"),
            id = id ?: missingField(reader, "id"),
            noteSetting = noteSetting
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NoteResponse.NoteSetting
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        LongAdapter.toJson(writer, customScalarAdapters, value.id)

        NoteSettingAdapter.toJson(writer, customScalarAdapters, value.noteSetting)
    }

    private val RESPONSE_NAMES = listOf("__typename", "id")
}
