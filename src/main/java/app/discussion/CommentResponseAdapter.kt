/*
 * Converts a comment record between JSON and CommentResponse: two Long ids, a token, a JSON
 * content body, two kotlinx.datetime instants and a __typename. fromJson fills one nullable local
 * per field while scanning the already-open object, then rejects any field still null. toJson
 * writes the same seven names in a fixed order. Neither method opens or closes the object, so its
 * caller (CommentAdapter, under its obj wrapper) supplies the braces.
 */
package app.discussion

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.LongAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.quadaro.meisternote.network.JsonObject
import com.quadaro.meisternote.network.JsonObjectAdapter

internal object CommentResponseAdapter : Adapter<CommentResponse> {
  /**
   * Each list position is the case number used in fromJson's when; for example, "personId" at
   * index 2 selects case 2. Reordering the list without renumbering the cases would store values
   * in the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "token", "personId", "content", "insertedAt", "updatedAt",
      "__typename")

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentResponse {
    var id: Long? = null
    var token: String? = null
    var personId: Long? = null
    var content: JsonObject? = null
    var insertedAt: kotlinx.datetime.Instant? = null
    var updatedAt: kotlinx.datetime.Instant? = null
    var __typename: String? = null
    while (true) {
      // The scan continues until selectName reports no further listed field. A name that repeats
      // in the JSON overwrites the earlier value, because each case simply reassigns.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = LongAdapter.fromJson(reader, customScalarAdapters)
        1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> personId = LongAdapter.fromJson(reader, customScalarAdapters)
        // The cast throws ClassCastException if JsonObjectAdapter.adapter decodes something other
        // than a JsonObject.
        3 -> content = JsonObjectAdapter.adapter.fromJson(reader, customScalarAdapters) as JsonObject
        4 -> insertedAt = com.apollographql.apollo.adapter.KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
        5 -> updatedAt = com.apollographql.apollo.adapter.KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
        6 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The checks run in declaration order, and missingField stops decoding. As a result, when
    // several fields are absent, only the first in this order (id, token, personId, …) is
    // reported.
    if (id == null) {
      missingField(reader, "id")
    }
    if (token == null) {
      missingField(reader, "token")
    }
    if (personId == null) {
      missingField(reader, "personId")
    }
    if (content == null) {
      missingField(reader, "content")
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
    return CommentResponse(
      id = id,
      token = token,
      personId = personId,
      content = content,
      insertedAt = insertedAt,
      updatedAt = updatedAt,
      __typename = __typename
    )
  }

  /**
   * Each value is preceded by its name, as a JsonWriter object requires. The two timestamps are
   * written with KotlinxInstantAdapter, the same adapter used to read them.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommentResponse
  ) {
    writer.name("id")
    LongAdapter.toJson(writer, customScalarAdapters, `value`.id)
    writer.name("token")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.token)
    writer.name("personId")
    LongAdapter.toJson(writer, customScalarAdapters, `value`.personId)
    writer.name("content")
    JsonObjectAdapter.adapter.toJson(writer, customScalarAdapters, `value`.content)
    writer.name("insertedAt")
    com.apollographql.apollo.adapter.KotlinxInstantAdapter.toJson(writer, customScalarAdapters, `value`.insertedAt)
    writer.name("updatedAt")
    com.apollographql.apollo.adapter.KotlinxInstantAdapter.toJson(writer, customScalarAdapters, `value`.updatedAt)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, `value`.__typename)
  }
}
