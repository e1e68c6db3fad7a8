/*
 * Reads and writes the person object of GetUserQuery. __typename and a nullable id are read
 * directly, then the reader is rewound so PersonResponseAdapter can parse the same object into
 * personResponse. PersonDataAdapter wraps this adapter in obj(true), which buffers the object so
 * the rewind can go back to its start.
 */
package app.graphql.adapter

import app.discussion.PersonResponseAdapter
import app.graphql2.GetUserQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable

object PersonAdapter2 : Adapter<GetUserQuery.Person> {
    private val responseNames = listOf("__typename", "id")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserQuery.Person {
        var __typename: String? = null
        var id: Long? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // Unlike in NoteNodeAdapter, id is nullable: a JSON null and a missing id both
                // give id null. Only __typename is enforced with missingField.
                1 -> id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment reads its fields from the same object again
        reader.rewind()
        val _fragment_personResponse = PersonResponseAdapter.fromJson(reader, customScalarAdapters)

        return GetUserQuery.Person(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    id = id,
                    personResponse = _fragment_personResponse
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUserQuery.Person) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        // A null id is written as an explicit JSON null rather than left out.
        LongAdapter.nullable().toJson(writer, customScalarAdapters, value.id)

        PersonResponseAdapter.toJson(writer, customScalarAdapters, value.personResponse)
    }

}
