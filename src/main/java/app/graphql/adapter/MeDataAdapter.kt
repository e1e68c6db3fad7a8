/*
 * Maps the data of GetUserQuery, a nullable me field, to and from GetUserQuery.Data, handing me to
 * PersonDataAdapter.
 */
package app.graphql.adapter

import app.graphql2.GetUserQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object MeDataAdapter : Adapter<GetUserQuery.Data> {
    private val responseNames = listOf("me")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.Data {
        var me: GetUserQuery.Me? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                // obj(false) is enough because PersonDataAdapter reads me in one pass without
                // rewinding. A JSON null or a missing me key leaves me null.
                0 -> me = PersonDataAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetUserQuery.Data(
                    me = me
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserQuery.Data) {
        writer.name("me")
        // The me key is written every time, as a JSON null when value.me is null.
        PersonDataAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.me)
    }

}
