/*
 * Decodes and encodes one comment entry that carries its own __typename and token plus an embedded
 * CommentResponse read from the same JSON object. fromJson scans for its two fields, rewinds, and
 * passes the whole object again to CommentResponseAdapter. toJson writes both fields and then lets
 * CommentResponseAdapter add its fields to the same open object.
 */
package app.discussion

import app.discussion.DiscussionResponse.Comment2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

internal object CommentAdapter : Adapter<Comment2> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "token")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Comment2 {
    var __typename: String? = null
    var token: String? = null
    while (true) {
      // selectName gives the index in RESPONSE_NAMES of the next matching field, so field order in
      // the JSON does not matter. Any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding replays the current object, so CommentResponseAdapter sees every field again,
    // including __typename and token. The reader must support this, which the buffered obj(true)
    // wrapper in DiscussionResponseAdapter provides.
    reader.rewind()
    val commentResponse = CommentResponseAdapter.fromJson(reader, customScalarAdapters)
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    if (token == null) {
      missingField(reader, "token")
    }
    return Comment2(
        __typename = __typename,
        token = token,
        commentResponse = commentResponse
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Comment2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters,
        `value`.__typename)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters,
        `value`.token)
    CommentResponseAdapter.toJson(writer, customScalarAdapters, `value`.commentResponse)
  }
}
