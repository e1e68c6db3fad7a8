/*
 * Parses the preference object of PersonChangesSubscription. Its __typename is read first, and
 * only when it is Preference is the reader rewound so PreferenceResponseAdapter can read the whole
 * object again as a fragment. Serialization writes __typename and then the fragment's fields if
 * one exists.
 */
package app.graphql.adapter

import app.discussion.PreferenceResponse
import app.discussion.PreferenceResponseAdapter
import app.graphql2.PersonChangesSubscription.Preference as Preference2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

object PreferenceAdapter : Adapter<Preference2> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Preference2 {
    var _typename: String? = null
    // Stays null unless the type test below passes.
    var _preferenceResponse: PreferenceResponse? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename is an IllegalStateException rather than a missingField error.
    if (_typename == null) throw IllegalStateException("__typename was not found")
    // For example, __typename "Preference" leads to a parsed preferenceResponse, and any other
    // value leaves it null. The rewind relies on the buffered reader that the caller's obj(true)
    // wrapper provides.
    if (possibleTypes("Preference").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      _preferenceResponse = PreferenceResponseAdapter.fromJson(reader, customScalarAdapters)
    }

    val typename = _typename
    return Preference2(
      __typename = typename,
      preferenceResponse = _preferenceResponse
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Preference2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.preferenceResponse != null) {
      PreferenceResponseAdapter.toJson(writer, customScalarAdapters, value.preferenceResponse)
    }
  }
}
