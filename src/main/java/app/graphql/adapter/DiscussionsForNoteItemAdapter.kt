/*
 * Reads one discussion entry from the discussionsForNote list twice: first its __typename and
 * token, then from the object's start through DiscussionResponseAdapter for the fragment it
 * carries. Writing puts both scalars and then the fragment's fields into one object.
 */
package app.graphql.adapter

import app.discussion.DiscussionResponseAdapter
import app.graphql2.GetDiscussionsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object DiscussionsForNoteItemAdapter : Adapter<GetDiscussionsQuery.DiscussionEntry> {
  private val RESPONSE_NAMES = listOf("__typename", "token")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetDiscussionsQuery.DiscussionEntry {
    var typeName: String? = null
    var token: String? = null

    while (true) {
      // If a name appears twice, the later value replaces the earlier one.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The fragment reads the same object again from its start
    reader.rewind()
    // The fragment is parsed before the field checks below, so a fragment error is reported ahead
    // of a missing __typename or token.
    val _discussionFragment = DiscussionResponseAdapter.fromJson(reader, customScalarAdapters)

    // missingField throws, which leaves both values non-null at the constructor call.
    if (typeName == null) missingField(reader, "__typename")
    if (token == null) missingField(reader, "token")

    return GetDiscussionsQuery.DiscussionEntry(
      __typename = typeName,
      token = token,
      discussionResponse = _discussionFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetDiscussionsQuery.DiscussionEntry) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, value.token)
    DiscussionResponseAdapter.toJson(writer, customScalarAdapters, value.discussionResponse)
  }
}
