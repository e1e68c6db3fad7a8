@file:JvmName("a_2")

package com.apollographql.apollo3.api.json

import okio.g_2

fun b(map: Map<String, Any?>): JsonReader = c_2(map)

fun c(bufferedSource: g_2): JsonReader = b_2(bufferedSource)

/**
 * Recursive; within an object a repeated key keeps its last value.
 */
fun d(reader: JsonReader): Any? {
  return when (val token = reader.v()) {
    JsonReader.Token.NULL -> {
      reader.w0()
    }
    JsonReader.Token.BOOLEAN -> {
      reader.s1()
    }
    JsonReader.Token.LONG,
    JsonReader.Token.NUMBER -> {
      a(reader)
    }
    JsonReader.Token.STRING -> {
      reader.G()
    }
    JsonReader.Token.BEGIN_OBJECT -> {
      reader.r()
      val result = mutableMapOf<String, Any?>()
      while (reader.hasNext()) {
        result[reader.p0()] = d(reader)
      }
      reader.o()
      result
    }
    JsonReader.Token.BEGIN_ARRAY -> {
      reader.w()
      val result = mutableListOf<Any?>()
      while (reader.hasNext()) {
        result.add(d(reader))
      }
      reader.t()
      result
    }
    else -> {
      // Any other token fails with IllegalStateException.
      error("unknown token $token")
    }
  }
}

private fun a(reader: JsonReader): Any {
  // Tries y0, d1 and X in turn, keeping the first that doesn't throw; a1's exceptions propagate.
  try {
    return reader.y0()
  } catch (e: Exception) {
  }
  try {
    return reader.d1()
  } catch (e: Exception) {
  }
  try {
    return reader.X()
  } catch (e: Exception) {
  }
  return reader.a1()
}
