/*
 * Reads and writes the discussion object behind the DiscussionQuery fragment, whose adapter()
 * wraps this adapter with obj() to handle the object's braces. fromJson walks the fields once into
 * nullable locals, delegating enums to their adapters, timestamps to KotlinxInstantAdapter and
 * each comment to CommentAdapter. It then enforces every property except comments. toJson emits
 * the ten fields in RESPONSE_NAMES order.
 */
package app.discussion

import app.adapters.DiscussionScopeTypeAdapter
import app.adapters.DiscussionStatusAdapter
import app.discussion.DiscussionResponse.Comment2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.quadaro.meisternote.network.gql.type.DiscussionScopeType
import com.quadaro.meisternote.network.gql.type.DiscussionStatus

internal object DiscussionResponseAdapter : Adapter<DiscussionResponse> {
  /**
   * List index equals the when case in fromJson: "comments" is 2 and "__typename" is 9.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "token", "comments", "status", "noteId",
      "scopeIdentifier", "scopeType", "insertedAt", "updatedAt", "__typename")

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DiscussionResponse {
    var id: Long? = null
    var token: String? = null
    var comments: List<Comment2?>? = null
    var status: DiscussionStatus? = null
    var noteId: Long? = null
    var scopeIdentifier: String? = null
    var scopeType: DiscussionScopeType? = null
    var insertedAt: kotlinx.datetime.Instant? = null
    var updatedAt: kotlinx.datetime.Instant? = null
    var __typename: String? = null
    while (true) {
      // A result outside 0..9 falls to else and ends the scan.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = LongAdapter.fromJson(reader, customScalarAdapters)
        1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
        // The chain reads from the outside in: a nullable list of nullable, buffered comment
        // objects. Buffering via obj(true) matters because CommentAdapter rewinds each comment to
        // read it twice. For example, "comments": [{…}, null] gives a two-element list ending in
        // null, and "comments": null gives null.
        2 -> comments = CommentAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        3 -> status = DiscussionStatusAdapter.fromJson(reader, customScalarAdapters)
        4 -> noteId = LongAdapter.fromJson(reader, customScalarAdapters)
        5 -> scopeIdentifier = StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> scopeType = DiscussionScopeTypeAdapter.fromJson(reader, customScalarAdapters)
        7 -> insertedAt = com.apollographql.apollo.adapter.KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
        8 -> updatedAt = com.apollographql.apollo.adapter.KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
        9 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField is typed to return Nothing, so after these checks each local is smart-cast to
    // the non-null type that the DiscussionResponse constructor requires. If both id and status
    // are missing, only id is reported. comments is not checked because its property is nullable.
    if (id == null) {
      missingField(reader, "id")
    }
    if (token == null) {
      missingField(reader, "token")
    }
    if (status == null) {
      missingField(reader, "status")
    }
    if (noteId == null) {
      missingField(reader, "noteId")
    }
    if (scopeIdentifier == null) {
      missingField(reader, "scopeIdentifier")
    }
    if (scopeType == null) {
      missingField(reader, "scopeType")
    }
    if (insertedAt == null) {
      missingField(reader, "insertedAt")
    }
    if (updatedAt == null) {
      missingField(reader, "updatedAt")
    }
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return DiscussionResponse(
      id = id,
      token = token,
      comments = comments,
      status = status,
      noteId = noteId,
      scopeIdentifier = scopeIdentifier,
      scopeType = scopeType,
      insertedAt = insertedAt,
      updatedAt = updatedAt,
      __typename = __typename
    )
  }

  /**
   * This mirrors fromJson, so a decoded value is written back under the same ten names. The
   * comments chain writes JSON null for a null list or a null entry.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DiscussionResponse
  ) {
    writer.name("id")
    LongAdapter.toJson(writer, customScalarAdapters, `value`.id)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.token)
    writer.name("comments")
    CommentAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, `value`.comments)
    writer.name("status")
    DiscussionStatusAdapter.toJson(writer, customScalarAdapters, `value`.status)
    writer.name("noteId")
    LongAdapter.toJson(writer, customScalarAdapters, `value`.noteId)
    writer.name("scopeIdentifier")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.scopeIdentifier)
    writer.name("scopeType")
    DiscussionScopeTypeAdapter.toJson(writer, customScalarAdapters, `value`.scopeType)
    writer.name("insertedAt")
    com.apollographql.apollo.adapter.KotlinxInstantAdapter.toJson(writer, customScalarAdapters, `value`.insertedAt)
    writer.name("updatedAt")
    com.apollographql.apollo.adapter.KotlinxInstantAdapter.toJson(writer, customScalarAdapters, `value`.updatedAt)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.__typename)
  }
}
