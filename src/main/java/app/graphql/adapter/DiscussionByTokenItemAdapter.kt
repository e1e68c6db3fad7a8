/*
 * Reads one discussionByToken object twice: once for the __typename and token scalars, then again
 * from its start through DiscussionResponseAdapter for the fragment. Writing emits both scalars,
 * then the fragment's fields into the same object.
 */
package app.graphql.adapter

import app.discussion.DiscussionResponseAdapter
import app.graphql2.GetDiscussionQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object DiscussionByTokenItemAdapter : Adapter<GetDiscussionQuery.DiscussionByToken> {
  private val RESPONSE_NAMES = listOf("__typename", "token")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDiscussionQuery.DiscussionByToken {
    var typename: String? = null
    var token: String? = null

    while (true) {
      // A repeated name overwrites the earlier value, so the last occurrence wins.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment reads the same object again from its start
    reader.rewind()
    // This fragment read comes before the checks below, so its errors surface ahead of a missing
    // __typename or token.
    val _discussionResponse = DiscussionResponseAdapter.fromJson(reader, customScalarAdapters)

    // missingField throws, so after these checks both values are non-null for the constructor.
    if (typename == null) missingField(reader, "__typename")
    if (token == null) missingField(reader, "token")

    return GetDiscussionQuery.DiscussionByToken(
      __typename = typename,
      token = token,
      discussionResponse = _discussionResponse
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDiscussionQuery.DiscussionByToken) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    DiscussionResponseAdapter.toJson(writer, customScalarAdapters, value.discussionResponse)
  }
}
