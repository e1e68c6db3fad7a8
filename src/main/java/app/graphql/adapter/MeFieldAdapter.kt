/*
 * Reads and writes the data of GetSessionOwnerQuery, whose only field, me, is handled by
 * FragmentNodeAdapter through a buffered object adapter and may be null.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.json.JsonReader
import app.graphql2.GetSessionOwnerQuery.Data
import app.graphql2.GetSessionOwnerQuery.Me
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object MeFieldAdapter : Adapter<Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Data {

        var _member: Me? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the whole me object before FragmentNodeAdapter reads it. A
                // missing me key or a JSON null leaves the result null.
                0 -> _member = FragmentNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Data(
            me = _member
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data
    ) {
        // me is written even when it is null, which emits an explicit JSON null.
        writer.name("me")
        FragmentNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.me)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "me"
    )
}
