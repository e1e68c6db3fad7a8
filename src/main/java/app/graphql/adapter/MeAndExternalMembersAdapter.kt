/*
 * Converts the top-level data of GetPersonsQuery between JSON and Data, which holds two optional
 * entries: me, handled by PersonFieldAdapter, and externalMembers, handled by PersonsListAdapter.
 * Each entry is wrapped in obj(), which adds the object braces, and in nullable(), so a JSON null
 * gives a null field. toJson writes the same two keys in a fixed order.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.json.JsonReader
import app.graphql2.GetPersonsQuery.Data
import app.graphql2.GetPersonsQuery.ExternalMembers
import app.graphql2.GetPersonsQuery.Me
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object MeAndExternalMembersAdapter : Adapter<Data> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Data {
        var _me: Me? = null
        var _externalMembers: ExternalMembers? = null
        while (true) {
            // selectName matches the next key against RESPONSE_NAMES by position, so the key
            // externalMembers gives 1. Any other result ends the loop, and an absent key leaves
            // its field null rather than failing.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _me = PersonFieldAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                1 -> _externalMembers = PersonsListAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Data(
            me = _me,
            externalMembers = _externalMembers
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data
    ) {
        writer.name("me")
        PersonFieldAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.me)

        writer.name("externalMembers")
        PersonsListAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.externalMembers)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "me",
        "externalMembers"
    )
}
