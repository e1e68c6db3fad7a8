/*
 * Reads and writes the fields of the Team fragment, which consist of a single nullable id.
 */
package app.graphql.adapter

import app.graphql2.PersonChangesSubscription.OnTeam
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable

object TeamAdapter2 : Adapter<OnTeam> {
  private val RESPONSE_NAMES = listOf("id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnTeam {
    var _id: Long? = null

    while (true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // A JSON null or an absent id both leave _id null; there is no missing-field check.
        0 -> _id = LongAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return OnTeam(
      id = _id
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnTeam) {
    // id is always written, as JSON null when the value is null.
    writer.name("id")
    LongAdapter.nullable().toJson(writer, customScalarAdapters, value.id)
  }
}
