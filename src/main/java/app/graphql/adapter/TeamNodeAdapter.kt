/*
 * Reads the team object of PersonChangesSubscription, taking its __typename first. When that names
 * Team, the reader is rewound and TeamAdapter2 reads the object again for the id fragment. Writing
 * emits __typename and then the fragment's id when present.
 */
package app.graphql.adapter

import app.graphql2.PersonChangesSubscription.OnTeam
import app.graphql2.PersonChangesSubscription.Team as Team2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

object TeamNodeAdapter : Adapter<Team2> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Team2 {
    var _typename: String? = null
    var _onTeam: OnTeam? = null

    while (true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent __typename throws IllegalStateException before the type test.
    if (_typename == null) throw IllegalStateException("__typename was not found")
    // For example, __typename "Team" gives an OnTeam whose id may still be null, while any other
    // typename leaves onTeam null.
    if (possibleTypes("Team").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
      reader.rewind()
      _onTeam = TeamAdapter2.fromJson(reader, customScalarAdapters)
    }

    val typename = _typename
    return Team2(
      __typename = typename,
      onTeam = _onTeam
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Team2) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Skipping a null onTeam keeps the output matching what fromJson produces for a non-Team
    // typename.
    if (value.onTeam != null) {
      TeamAdapter2.toJson(writer, customScalarAdapters, value.onTeam)
    }
  }
}
