/*
 * Converts the person of GetPersonsQuery, in which id and team are optional and __typename is
 * required. team is handled by TeamAdapter, whose members go through PersonRefAdapter, so parsing
 * one person descends into its team and that team's members. toJson writes the three keys in
 * RESPONSE_NAMES order.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.json.JsonReader
import app.graphql2.GetPersonsQuery.Person as Person2
import app.graphql2.GetPersonsQuery.Team as Team2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object PersonAdapter : Adapter<Person2> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Person2 {
        var id: Long? = null
        var team: Team2? = null
        var __typename: String? = null
        while (true) {
            // Keys may arrive in any order. For a body with team, then id, then __typename,
            // selectName returns 1, 0 and 2, and the loop ends on any other result.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
                1 -> team = TeamAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename raises an error through missingField, while a missing id or team
        // just stays null.
        return Person2(
            id = id,
            team = team,
            __typename = __typename ?: missingField(reader, "__typename")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Person2
    ) {
        writer.name("id")
        LongAdapter.nullable().toJson(writer, customScalarAdapters, value.id)

        writer.name("team")
        TeamAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.team)

        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "team",
        "__typename"
    )
}
