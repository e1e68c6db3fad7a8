/*
 * Maps GetDiscussionsQuery's top-level data to its Data object and back, passing the
 * discussionsForNote array element by element to DiscussionsForNoteItemAdapter.
 */
package app.graphql.adapter

import app.graphql2.GetDiscussionsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object DiscussionsForNoteDataAdapter : Adapter<GetDiscussionsQuery.Data> {
  private val RESPONSE_NAMES = listOf("discussionsForNote")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDiscussionsQuery.Data {
    var _discussions: List<GetDiscussionsQuery.DiscussionEntry?>? = null

    while (true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Read inside out: obj(true) buffers each element so the item adapter can rewind, each
        // element may be null, and the list may be null too. For example [null, {...}] gives a
        // two-item list whose first entry is null.
        0 -> _discussions = DiscussionsForNoteItemAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetDiscussionsQuery.Data(
      discussions = _discussions
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDiscussionsQuery.Data) {
    writer.name("discussionsForNote")
    DiscussionsForNoteItemAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.discussions)
  }
}
