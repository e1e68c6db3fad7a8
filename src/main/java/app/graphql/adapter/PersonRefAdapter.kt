/*
 * Converts one team member of GetPersonsQuery in two passes over one object. The first pass reads
 * __typename and id; after the rewind, PersonResponseAdapter reads the fragment fields.
 * TeamAdapter calls this adapter through obj(true), whose buffered object makes the rewind
 * possible. toJson writes __typename and id, then lets PersonResponseAdapter write its fields into
 * the same object.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.json.JsonReader
import app.discussion.PersonResponseAdapter
import app.graphql2.GetPersonsQuery.Member
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable

object PersonRefAdapter : Adapter<Member> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Member {
        var __typename: String? = null
        var id: Long? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        // This call runs after the rewind, so it sees every key of the object, including the two
        // already read above.
        val _personResponse = PersonResponseAdapter.fromJson(reader, customScalarAdapters)
        // Only __typename is required; a null or absent id is kept as null.
        return Member(
            __typename = __typename ?: missingField(reader, "__typename"),
            id = id,
            personResponse = _personResponse
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Member
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        LongAdapter.nullable().toJson(writer, customScalarAdapters, value.id)

        PersonResponseAdapter.toJson(writer, customScalarAdapters, value.personResponse)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "id"
    )
}
