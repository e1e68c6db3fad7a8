/*
 * Creates JSON readers over an in-memory map or a buffered source, and reads any JSON value into
 * plain Kotlin objects. d recurses through objects and arrays and builds mutable maps and lists
 * from them. Numbers go to a, which tries int, then long, then double, and falls back to
 * nextNumber.
 */
@file:JvmName("a_2")

package com.apollographql.apollo3.api.json

import okio.BufferedSource

fun b(map: Map<String, Any?>): JsonReader = MapJsonReader(map)

fun c(bufferedSource: BufferedSource): JsonReader = BufferedSourceJsonReader(bufferedSource)

fun d(reader: JsonReader): Any? {
  return when (val token = reader.peek()) {
    JsonReader.Token.NULL -> {
      reader.nextNull()
    }
    JsonReader.Token.BOOLEAN -> {
      reader.nextBoolean()
    }
    JsonReader.Token.LONG,
    JsonReader.Token.NUMBER -> {
      a(reader)
    }
    JsonReader.Token.STRING -> {
      reader.nextString()
    }
    JsonReader.Token.BEGIN_OBJECT -> {
      reader.beginObject()
      val result = mutableMapOf<String, Any?>()
      // The map keeps keys in the order they were read, and a repeated name overwrites the earlier
      // value.
      while (reader.hasNext()) {
        result[reader.nextName()] = d(reader)
      }
      reader.endObject()
      result
    }
    JsonReader.Token.BEGIN_ARRAY -> {
      reader.beginArray()
      // Elements keep their reading order and may include nulls.
      val result = mutableListOf<Any?>()
      while (reader.hasNext()) {
        result.add(d(reader))
      }
      reader.endArray()
      result
    }
    else -> {
      error("unknown token $token")
    }
  }
}

private fun a(reader: JsonReader): Any {
  // Tries nextInt, nextLong and nextDouble in turn, keeping the first that doesn't throw; nextNumber's exceptions propagate.
  try {
    return reader.nextInt()
  } catch (e: Exception) {
  }
  try {
    return reader.nextLong()
  } catch (e: Exception) {
  }
  try {
    return reader.nextDouble()
  } catch (e: Exception) {
  }
  return reader.nextNumber()
}
