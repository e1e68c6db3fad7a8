/*
 * Maps GetDiscussionQuery's top-level data to its Data object and back, handing the
 * discussionByToken object to DiscussionByTokenItemAdapter through a buffered, nullable wrapper.
 */
package app.graphql.adapter

import app.graphql2.GetDiscussionQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object DiscussionByTokenDataAdapter : Adapter<GetDiscussionQuery.Data> {
  private val RESPONSE_NAMES = listOf("discussionByToken")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDiscussionQuery.Data {
    var _discussionByToken: GetDiscussionQuery.DiscussionByToken? = null

    while (true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the object so the item adapter can rewind and reread it for its
        // fragment; nullable() maps a JSON null to null.
        0 -> _discussionByToken = DiscussionByTokenItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent field leaves the value null instead of raising an error.
    return GetDiscussionQuery.Data(
      discussionByToken = _discussionByToken
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDiscussionQuery.Data) {
    writer.name("discussionByToken")
    DiscussionByTokenItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.discussionByToken)
  }
}
