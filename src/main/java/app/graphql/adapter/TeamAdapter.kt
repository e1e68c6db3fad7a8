/*
 * Converts the team of GetPersonsQuery, which has an optional members list, an optional id and a
 * required __typename. Each member goes through PersonRefAdapter inside a buffered object, so this
 * adapter handles the list and its nulls while PersonRefAdapter reads a single member.
 * PersonAdapter reaches this adapter through its team field. toJson writes the keys in
 * RESPONSE_NAMES order.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.json.JsonReader
import app.graphql2.GetPersonsQuery.Member
import app.graphql2.GetPersonsQuery.Team as Team2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object TeamAdapter : Adapter<Team2> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Team2 {
        var members: List<Member?>? = null
        var id: Long? = null
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The wrappers are read from the inside out: obj(true) buffers each member for
                // PersonRefAdapter's rewind, nullable() admits null members, list() reads the
                // array and the outer nullable() admits a null list. For example, null gives
                // members as null, and [null] gives a list holding one null.
                0 -> members = PersonRefAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
                2 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Team2(
            members = members,
            id = id,
            __typename = __typename ?: missingField(reader, "__typename")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Team2
    ) {
        writer.name("members")
        PersonRefAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.members)

        writer.name("id")
        LongAdapter.nullable().toJson(writer, customScalarAdapters, value.id)

        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "members",
        "id",
        "__typename"
    )
}
