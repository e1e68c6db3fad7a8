/*
 * Converts the me entry of GetPersonsQuery, which holds only an optional person parsed by
 * PersonAdapter inside obj(). An absent or null person becomes null.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.json.JsonReader
import app.graphql2.GetPersonsQuery.Me
import app.graphql2.GetPersonsQuery.Person as Person2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object PersonFieldAdapter : Adapter<Me> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Me {

        var _person: Person2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Plain obj() without buffering is enough here, because PersonAdapter reads each
                // key once and never rewinds.
                0 -> _person = PersonAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Me(
            person = _person
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Me
    ) {
        // A null person is written as an explicit JSON null rather than being left out.
        writer.name("person")
        PersonAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.person)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "person"
    )
}
