/*
 * Provides one shared Double adapter for all the time fields and one Long adapter for big
 * integers. The accessor functions all return one of these two instances. Reading picks a branch
 * from the next JSON token. Writing always emits a plain number, so a string that was read in is
 * written back as its numeric value.
 */
package app.tasks.scalar

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.time.Instant

/**
 * Adapters of the time scalars (ISO8601DateTime, IsoDate: kotlin.Double; BigInt: kotlin.Long).
 * A time arrives as a number, a numeric string or an ISO-8601 UTC string, and is held as
 * milliseconds since the epoch; it is written back as a number.
 */
object TimestampAdapter {
    val adapter: Adapter<Double> = object : Adapter<Double> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Double =
            when (reader.peek()) {
                JsonReader.Token.NUMBER, JsonReader.Token.LONG -> reader.nextDouble()
                // A numeric string is used as is. Any other text must be an ISO-8601 instant, so
                // "1970-01-01T00:00:01Z" becomes 1000.0, and Instant.parse throws on anything
                // else.
                JsonReader.Token.STRING -> reader.nextString()!!.let { text ->
                    text.toDoubleOrNull() ?: Instant.parse(text).toEpochMilli().toDouble()
                }
                else -> throw IllegalStateException("Expected a timestamp but was ${reader.peek()} at ${reader.getPath()}")
            }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Double) {
            writer.value(value)
        }
    }

    private val bigIntAdapter: Adapter<Long> = object : Adapter<Long> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Long =
            when (reader.peek()) {
                // A string must hold a whole number, or toLong throws NumberFormatException. Every
                // other token goes to nextLong.
                JsonReader.Token.STRING -> reader.nextString()!!.toLong()
                else -> reader.nextLong()
            }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Long) {
            writer.value(value)
        }
    }

    fun adapter(): Adapter<Double> = adapter

    fun doubleAdapter(): Adapter<Double> = adapter

    fun timestamp(): Adapter<Double> = adapter

    fun timelineDate(): Adapter<Double> = adapter

    fun projectRightTimestampAdapter(): Adapter<Double> = adapter

    fun personTimestampAdapter(): Adapter<Double> = adapter

    fun longAdapter(): Adapter<Long> = bigIntAdapter
}
