/*
 * Converts the externalMembers entry of GetPersonsQuery, which holds a required list, persons. Its
 * items may be null; any item that is not null is parsed by MemberRefAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.json.JsonReader
import app.graphql2.GetPersonsQuery.ExternalMembers
import app.graphql2.GetPersonsQuery.ExternalPerson
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object PersonsListAdapter : Adapter<ExternalMembers> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ExternalMembers {
        var _externalPersons: List<ExternalPerson?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The wrappers apply from the inside out: obj(true) buffers each element for
                // MemberRefAdapter's rewind, nullable() lets an element be null, and list() reads
                // the array. For example, [null, {...}] gives a two-element list whose first
                // element is null.
                0 -> _externalPersons = MemberRefAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The list itself has no nullable() wrapper, and an absent persons key fails in
        // missingField.
        return ExternalMembers(
            persons = _externalPersons ?: missingField(reader, "persons")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ExternalMembers
    ) {
        writer.name("persons")
        MemberRefAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.persons)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "persons"
    )
}
