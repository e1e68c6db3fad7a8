/*
 * Maps DiscussionScopeType to and from its rawValue string. toJson writes the same string that
 * fromJson later passes to fromRawValue.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.quadaro.meisternote.network.gql.type.DiscussionScopeType

object DiscussionScopeTypeAdapter : Adapter<DiscussionScopeType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DiscussionScopeType {
    // The !! throws NullPointerException if the reader yields null instead of a string.
    return DiscussionScopeType.fromRawValue(reader.nextString()!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DiscussionScopeType,
  ) {
    writer.value(value.rawValue)
  }
}
