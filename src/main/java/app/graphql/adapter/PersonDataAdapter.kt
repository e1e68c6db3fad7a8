/*
 * Maps the me object of GetUserQuery to GetUserQuery.Me and back; its one field, person, is handed
 * to PersonAdapter2.
 */
package app.graphql.adapter

import app.graphql2.GetUserQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object PersonDataAdapter : Adapter<GetUserQuery.Me> {
    private val responseNames = listOf("person")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.Me {
        var person: GetUserQuery.Person? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                // obj(true) buffers the person object, which PersonAdapter2 needs because it
                // rewinds to read its fragment. A JSON null or a missing key leaves person null.
                0 -> person = PersonAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No field here is required, so an empty me object still yields a Me whose person is null.
        return GetUserQuery.Me(
                    person = person
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserQuery.Me) {
        writer.name("person")
        PersonAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.person)
    }

}
