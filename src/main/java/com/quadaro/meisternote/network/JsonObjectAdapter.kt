/*
 * Converts JSON to JsonObject values and back, as an Apollo adapter. fromJson picks a case by the
 * reader's next token and its path: text under a "content" path is kept, other strings are parsed
 * as embedded JSON and read again, other content values are copied to raw JSON text, and any
 * remaining map is matched to Flag, Icon2 or None. An exception anywhere in reading yields None.
 * toJson writes None as null and every other value as a string, so serialized objects come back
 * through the string case.
 */
@file:OptIn(ApolloInternal::class)

package com.quadaro.meisternote.network

import com.apollographql.apollo.annotations.ApolloInternal
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.json.MapJsonReader
import com.apollographql.apollo.api.json.jsonReader
import com.apollographql.apollo.api.json.readAny
import com.quadaro.meisternote.utils.getJson
import com.quadaro.meisternote.utils.logFailure
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8

object JsonObjectAdapter {
val adapter: Adapter<JsonObject> = object : Adapter<JsonObject> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): JsonObject = runCatching {
    // Order matters. String content is kept as its text. Any other string holding JSON is
    // unwrapped, and the call re-enters with the same path.
    when {
      reader.peek() == JsonReader.Token.STRING && reader.getPath().contains("content") ->
        JsonObject.Content(reader.nextString()!!)
      // If this is a string, parse the JSON it holds.
      reader.peek() == JsonReader.Token.STRING -> fromJson(readBuffered(reader), customScalarAdapters)
      // If this is content, keep it as a raw JSON string.
      reader.getPath().contains("content") -> JsonObject.Content(readJsonString(reader))

      else -> {
        @Suppress("UNCHECKED_CAST")
        with(reader.readAny() as Map<String, Any?>) {
          // Starts as None, so a map with neither a boolean value nor an icon type, such as
          // {"x":1}, stays None.
          var result: JsonObject = JsonObject.None
          val value = this["value"] as? Boolean
          if (value != null) result = Flag(value)

          val type = this["type"] as? String
          // Checked after the flag, so a map holding both a boolean value and an icon type yields
          // Icon2, not Flag; a missing or non-Int selectedColor becomes 0.
          if (type == "mn_primary_icon" || type == "mn_secondary_icon") {
            result = Icon2(
              id = this["id"] as Int,
              selectedColor = this["selectedColor"] as? Int ?: 0,
              type = type,
            )
          }

          result
        }
      }
    }
  }.logFailure().getOrDefault(JsonObject.None)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: JsonObject,
  ) {
    // Content is written as its plain text, not as nested JSON, which matches how fromJson keeps
    // text under a "content" path.
    when (value) {
      JsonObject.None -> writer.nullValue()
      is JsonObject.Content -> writer.value(value.value)
      else -> {
        // The object is encoded by the JsonObject serializer from getJson and written as a single
        // string value, which fromJson's string case parses back.
        with(getJson()) { writer.value(encodeToString(JsonObject.serializer(), value)) }
      }
    }
  }
}
}

/** Reads the current string value as JSON and returns a reader over the parsed map. */
private fun readBuffered(reader: JsonReader): MapJsonReader {
  // The embedded string must hold a JSON object; a non-JSON string or any other JSON type throws
  // here, and the caller's runCatching turns that into None.
  val buffer = Buffer()
  buffer.write(reader.nextString()!!.encodeUtf8())
  @Suppress("UNCHECKED_CAST")
  val map = buffer.jsonReader().readAny() as Map<String, Any?>
  return MapJsonReader(map, reader.getPath())
}

/** Copies the current value of the reader into a JSON string. */
private fun readJsonString(reader: JsonReader): String {
  val buffer = Buffer()
  copyJson(reader, BufferedSinkJsonWriter(buffer))
  return buffer.readUtf8()
}

/** Copies tokens from the reader to the writer until the current value is complete. */
private fun copyJson(reader: JsonReader, writer: JsonWriter) {
  // depth counts open containers, so a scalar read at depth 0 is a whole value. For example,
  // copying [1,{"a":null}] reaches depth 2 and stops when the outer END_ARRAY brings depth back to
  // 0.
  var depth = 0
  // hasNext is false at the end of a container, so the END tokens are peeked as well; without
  // that, the closing brackets would never be copied.
  loop@ while (reader.hasNext() || reader.peek() == JsonReader.Token.END_ARRAY ||
    reader.peek() == JsonReader.Token.END_OBJECT
  ) {
    when (reader.peek()) {
      JsonReader.Token.BEGIN_ARRAY -> {
        reader.beginArray()
        writer.beginArray()
        depth++
      }
      JsonReader.Token.END_ARRAY -> {
        reader.endArray()
        writer.endArray()
        if (--depth == 0) break@loop
      }
      JsonReader.Token.BEGIN_OBJECT -> {
        reader.beginObject()
        writer.beginObject()
        depth++
      }
      JsonReader.Token.END_OBJECT -> {
        reader.endObject()
        writer.endObject()
        if (--depth == 0) break@loop
      }
      JsonReader.Token.NAME -> writer.name(reader.nextName())
      JsonReader.Token.STRING -> {
        // A null string is written as empty text.
        writer.value(reader.nextString() ?: "")
        if (depth == 0) break@loop
      }
      JsonReader.Token.NUMBER -> {
        writer.value(reader.nextNumber())
        if (depth == 0) break@loop
      }
      JsonReader.Token.LONG -> {
        writer.value(reader.nextLong())
        if (depth == 0) break@loop
      }
      JsonReader.Token.BOOLEAN -> {
        writer.value(reader.nextBoolean())
        if (depth == 0) break@loop
      }
      JsonReader.Token.NULL -> {
        reader.nextNull()
        writer.nullValue()
        if (depth == 0) break@loop
      }
      JsonReader.Token.END_DOCUMENT -> break@loop
      JsonReader.Token.ANY -> error("ANY token not supported.")
    }
  }
  // Throws if the loop ended with containers still open, for example on reaching END_DOCUMENT
  // early.
  check(depth == 0) { "Reader and writer depth mismatch: $depth" }
}
