/*
 * Reads the person object of PersonChangesSubscription by taking its __typename first. Only when
 * that type matches Person does it rewind and parse the whole object again through
 * PersonResponseAdapter. Writing mirrors this and adds fragment fields only when a fragment
 * exists.
 */
package app.graphql.adapter

import app.discussion.PersonResponse
import app.discussion.PersonResponseAdapter
import app.graphql2.PersonChangesSubscription.Person as Person2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

object PersonAdapter3 : Adapter<Person2> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Person2 {
    var _typename: String? = null
    var _personResponse: PersonResponse? = null

    while (true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Unlike the missingField checks in the other adapters, an absent __typename here raises
    // IllegalStateException.
    if (_typename == null) throw IllegalStateException("__typename was not found")
    // The fragment is read only when the type test passes: __typename "Person" yields a
    // personResponse, while any other typename leaves it null.
    if (possibleTypes("Person").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      _personResponse = PersonResponseAdapter.fromJson(reader, customScalarAdapters)
    }

    val typename = _typename
    return Person2(
      __typename = typename,
      personResponse = _personResponse
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Person2) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // A null fragment writes nothing extra, so an object read with a non-matching type is written
    // back as just its __typename.
    if (value.personResponse != null) {
      PersonResponseAdapter.toJson(writer, customScalarAdapters, value.personResponse)
    }
  }
}
