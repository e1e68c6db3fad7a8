/*
 * Converts PreferenceResponse to and from the fields of a JSON object for Apollo: fromJson gathers
 * id, name, value and __typename in any key order and then checks the required ones, while toJson
 * writes them back in list order. Reading and writing follow the same steps as NoteSettingAdapter.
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

object PreferenceResponseAdapter : Adapter<PreferenceResponse> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreferenceResponse {
        var id: Long? = null
        var name: String? = null
        var value: JsonObject? = null
        var typename: String? = null

        // selectName skips keys missing from RESPONSE_NAMES and returns -1 at the end of the
        // object; a key given twice keeps its last value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = LongAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // The nullable wrapper turns a JSON null into null instead of handing it to
                // JsonObjectAdapter.adapter.
                2 -> value = JsonObjectAdapter.adapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // For {"id":3,"name":"theme","__typename":"Pref"} value stays null and the result is
        // built; without id, missingField fails the read.
        return PreferenceResponse(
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

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreferenceResponse) {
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
