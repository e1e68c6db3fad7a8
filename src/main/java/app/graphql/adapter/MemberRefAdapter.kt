/*
 * Converts one ExternalPerson of GetPersonsQuery in two passes over one object. The first pass
 * reads __typename and id, then the reader is rewound so PersonResponseAdapter can read the
 * fragment fields into personResponse. PersonsListAdapter calls this adapter through obj(true),
 * which supplies the buffered reader that the rewind needs. toJson writes both fields and then
 * lets PersonResponseAdapter add its own fields to the same object.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.json.JsonReader
import app.discussion.PersonResponseAdapter
import app.graphql2.GetPersonsQuery.ExternalPerson
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable

object MemberRefAdapter : Adapter<ExternalPerson> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ExternalPerson {
        var __typename: String? = null
        var id: Long? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // id may be null or absent; only __typename is required.
                1 -> id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        val _personResponse = PersonResponseAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename makes missingField raise an error naming that field, so no
        // ExternalPerson is built without it.
        return ExternalPerson(
            __typename = __typename ?: missingField(reader, "__typename"),
            id = id,
            personResponse = _personResponse
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ExternalPerson
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        LongAdapter.nullable().toJson(writer, customScalarAdapters, value.id)

        // No name is written before this call; the fragment adapter writes its own keys into the
        // object that is still open.
        PersonResponseAdapter.toJson(writer, customScalarAdapters, value.personResponse)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "id"
    )
}
