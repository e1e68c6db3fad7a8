/*
 * Reads a preference object in two passes over the same JSON object. The first pass takes
 * __typename and name. The reader then rewinds, and PreferenceResponseAdapter reads the same
 * object in full for the fragment. The rewind works because MeResponseAdapter wraps this adapter
 * with obj(true), which buffers the object.
 */
package app.discussion

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object PreferenceAdapter : Adapter<MeResponse.Preference> {
  private val RESPONSE_NAMES = listOf("__typename", "name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeResponse.Preference {
    var typename: String? = null
    var name: String? = null

    var _preferenceResponse: PreferenceResponse? = null
    // Each recognized name stores its value. The loop breaks as soon as selectName returns
    // anything other than 0 or 1.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment reads the same fields
    reader.rewind()
    // The fragment adapter parses after the rewind, so it sees the object from its first field.
    _preferenceResponse = PreferenceResponseAdapter.fromJson(reader, customScalarAdapters)

    if (typename == null) {
      missingField(reader, "__typename")
    }
    // The checks run only after the fragment has been parsed. missingField does not return, so
    // typename and name are non-null in the constructor.
    if (name == null) {
      missingField(reader, "name")
    }
    return MeResponse.Preference(typename, name, _preferenceResponse)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MeResponse.Preference,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)

    // The fragment's fields are appended to the same object, with no object of their own opened
    // around them.
    PreferenceResponseAdapter.toJson(writer, customScalarAdapters, value.preferenceResponse)
  }
}
