/*
 * Reads and writes the me object of GetSessionOwnerQuery. Only __typename is read directly; after
 * the reader is rewound, MeResponseAdapter parses the rest of the object into meResponse. Writing
 * emits __typename and then the fragment's fields into the same object.
 */
package app.graphql.adapter

import app.discussion.MeResponseAdapter
import app.graphql2.GetSessionOwnerQuery.Me
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object FragmentNodeAdapter : Adapter<Me> {
    private val responseNames = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Me {
        var typename: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment reads its fields from the same object again
        reader.rewind()
        val _fragment_meResponse = MeResponseAdapter.fromJson(reader, customScalarAdapters)

        // __typename is required, so an object without it makes missingField throw. meResponse
        // gets no such check here because MeResponseAdapter builds it.
        return Me(
                    __typename = typename ?: missingField(reader, "__typename"),
                    meResponse = _fragment_meResponse
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Me) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        MeResponseAdapter.toJson(writer, customScalarAdapters, value.meResponse)
    }

}
