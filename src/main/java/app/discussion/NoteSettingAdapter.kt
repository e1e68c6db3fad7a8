/*
 * Converts NoteSetting to and from the fields of a JSON object for Apollo. fromJson collects id,
 * name, value and __typename in any key order and checks the required ones, and toJson writes them
 * back in list order. NoteSettingRefAdapter reuses both methods on the object it reads or writes.
 */
package app.discussion

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.quadaro.meisternote.network.JsonObject
import com.quadaro.meisternote.network.JsonObjectAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable

object NoteSettingAdapter : Adapter<NoteSetting> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoteSetting {
        var id: Long? = null
        var name: String? = null
        var value: JsonObject? = null
        var typename: String? = null

        // selectName returns the matched position in RESPONSE_NAMES, skips other keys and returns
        // -1 at the end of the object; a repeated key overwrites the earlier value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = LongAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> value = JsonObjectAdapter.adapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Unlike the other three fields, value is not checked: an absent key and a JSON null both
        // leave it null.
        return NoteSetting(
            id = id ?: missingField(
                reader, "id"
            ),
            name = name ?: missingField(
                reader, "name"
            ),
            value = value,
            __typename = typename ?: missingField(reader, "__typename")
        )
    }

    /**
     * Only names and values are written; the caller opens and closes the surrounding object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoteSetting) {
        writer.name("id")
        LongAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("value")
        JsonObjectAdapter.adapter.nullable().toJson(writer, customScalarAdapters, value.value)

        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    private val RESPONSE_NAMES = listOf("id", "name", "value", "__typename")
}
