/*
 * Converts PersonResponse to and from the fields of a JSON object for Apollo, reading each key
 * with the adapter that matches the field's nullability and writing the seven fields back in a
 * fixed order.
 */
package app.discussion

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object PersonResponseAdapter : Adapter<PersonResponse> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonResponse {
        var id: Long? = null
        var firstname: String? = null
        var lastname: String? = null
        var avatar: String? = null
        var disabled: Boolean? = null
        var meistertaskDisabled: Boolean? = null
        var typename: String? = null

        // The index selectName returns is the position in RESPONSE_NAMES, so the branch numbers
        // must change with that list; keys not in it are skipped, and -1 at the end of the object
        // stops the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = LongAdapter.fromJson(reader, customScalarAdapters)
                // The nullable string adapter accepts a JSON null here, which leaves firstname
                // null just as an absent key does.
                1 -> firstname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> lastname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> avatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Read with the non-null BooleanAdapter, unlike the nullable name fields.
                4 -> disabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> meistertaskDisabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // For {"id":7,"disabled":false,"meistertaskDisabled":true,"__typename":"Person"} the
        // result has null names and avatar; dropping disabled instead would make missingField fail
        // the read.
        return PersonResponse(
            id = id ?: missingField(
                reader, "id"
            ),
            firstname = firstname,
            lastname = lastname,
            avatar = avatar,
            disabled = disabled ?: missingField(
                reader, "disabled"
            ),
            meistertaskDisabled = meistertaskDisabled ?: missingField(reader, "meistertaskDisabled"),
            __typename = typename ?: missingField(reader, "__typename")
        )
    }

    /**
     * Writes only names and values; the caller opens and closes the surrounding object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonResponse) {
        writer.name("id")
        LongAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("firstname")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstname)

        writer.name("lastname")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastname)

        writer.name("avatar")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatar)

        writer.name("disabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.disabled)

        writer.name("meistertaskDisabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.meistertaskDisabled)

        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }

    private val RESPONSE_NAMES = listOf("id", "firstname", "lastname", "avatar", "disabled", "meistertaskDisabled", "__typename")
}
