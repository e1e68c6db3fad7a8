/*
 * Reads a person object in two passes over the same JSON object. The first pass picks out
 * __typename and id. Then the reader rewinds, and PersonResponseAdapter reads the fragment fields
 * from the start. The rewind depends on the object being buffered, which MeResponseAdapter
 * arranges with obj(true).
 */
package app.discussion

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable

object PersonAdapter : Adapter<MeResponse.Person> {
  private val RESPONSE_NAMES = listOf("__typename", "id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeResponse.Person {
    var typename: String? = null
    var id: Long? = null

    var _personResponse: PersonResponse? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // id is read as nullable and never checked afterwards, so an absent or null id stays null.
        1 -> id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment reads the same fields
    reader.rewind()
    // This runs after the rewind, so the fragment adapter sees every field of the object,
    // including those already read above.
    _personResponse = PersonResponseAdapter.fromJson(reader, customScalarAdapters)

    // Only __typename is enforced. missingField does not return, which lets typename pass as
    // non-null below.
    if (typename == null) {
      missingField(reader, "__typename")
    }

    return MeResponse.Person(typename, id, _personResponse)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MeResponse.Person,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    LongAdapter.nullable().toJson(writer, customScalarAdapters, value.id)

    // The fragment fields are written into the same open object, directly after __typename and id.
    PersonResponseAdapter.toJson(writer, customScalarAdapters, value.personResponse)
  }
}
