/*
 * Reads and writes the Data payload of PersonChangesSubscription, whose only field, personChanges,
 * is delegated to NoteDetailsAdapter wrapped for objects and null.
 */
package app.graphql.adapter

import app.graphql2.PersonChangesSubscription
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object PersonChangesQueryAdapter : Adapter<PersonChangesSubscription.Data> {
    private val RESPONSE_NAMES = listOf("personChanges")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonChangesSubscription.Data {
        var personChanges: PersonChangesSubscription.PersonChanges? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unlike the mutation adapters, this one calls obj() without buffering. nullable()
                // maps a JSON null to a null personChanges, and a response without the key also
                // leaves it null.
                0 -> personChanges = NoteDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        return PersonChangesSubscription.Data(
                personChanges
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonChangesSubscription.Data) {
        writer.name("personChanges")
        // Writing uses the same wrapping, so a null personChanges is written as JSON null under
        // its name.
        NoteDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.personChanges)
    }
}
