package com.quadaro.shared.network.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads a Long from either a String or a Number token.
 *
 * When writing, values above Int.MAX_VALUE are sent as strings, all others as numbers.
 *
 * If nothing could be read, -1 is returned, or null when the adapter is nullable.
 */
class BigIntTypeAdapter constructor(
    private val isNullable: Boolean,
) : TypeAdapter<Long>() {

    /**
     * Non-nullable callers get -1 as the sentinel instead of null.
     */
    private fun getDefaultValue(): Long? = if (isNullable) null else -1L

    override fun read(reader: JsonReader?): Long? {
        if (reader == null) {
            return getDefaultValue()
        }
        var bigIntValue: Long? = null
        try {
            val jsonToken: JsonToken? = reader.peek()
            when (jsonToken) {
                JsonToken.STRING,
                JsonToken.NUMBER,
                -> {
                    bigIntValue = reader.nextLong()
                }
                JsonToken.NULL -> {
                    reader.nextNull()
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A null token, any other unexpected token or any Exception all end here, so read falls
        // back to the default rather than throwing.
        return bigIntValue ?: getDefaultValue()
    }

    override fun write(writer: JsonWriter?, value: Long?) {
        // When we are within safe range, then we send as a regular Int value (but Kotlin will internally be a Long)
        if (value == null) {
            writer?.nullValue()
        } else if (value > Int.MAX_VALUE) {
            writer?.value(value.toString())
        } else {
            writer?.value(value)
        }
    }
}
