package com.quadaro.shared.network.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken

import com.quadaro.meisterkit.utils.ErrorReporter

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class DateAdapter : TypeAdapter<Double>() {

    override fun read(reader: JsonReader?): Double {
        val valueType = reader?.peek()
        return when (valueType) {
            JsonToken.STRING -> {
                val value = reader!!.nextString()!!
                // The order matters: a plain numeric string wins, then the millisecond pattern,
                // then the pattern without milliseconds. Both parsers report their own failures,
                // so a seconds-only string is reported once before it succeeds. Strings that match
                // none become 0.0.
                value.toDoubleOrNull()
                    ?: convertUtcIsoStringToMillis(value)
                    ?: convertAlternativeUtcIsoStringToMillis(value)
                    ?: 0.0
            }

            // Any other token, including NULL, reaches the AssertionError below.
            JsonToken.NUMBER -> reader!!.nextDouble()
            else -> throw AssertionError(valueType)
        }
    }

    override fun write(writer: JsonWriter?, value: Double?) {
        writer?.value(value)
    }

    companion object {
        private const val DATE_ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        const val DATE_ISO8601_GRAPHQL_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        private val UTCTimeZone: TimeZone by lazy { TimeZone.getTimeZone("UTC") }

        /**
         * Converts an ISO formatted date ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") string back to a Date object
         * @param dateString Formatted string
         * @return The converted date object
         */
        fun convertIsoStringToDate(dateString: String): Date? {
            var date: Date? = null
            try {
                // A new formatter is built per call because SimpleDateFormat is not thread-safe.
                val simpleDateFormat = SimpleDateFormat(DATE_ISO_PATTERN, Locale.US)
                simpleDateFormat.timeZone = UTCTimeZone
                date = simpleDateFormat.parse(dateString)
            } catch (e: Exception) {
                // It still wasn't formatted as expected...
                timber.log.Timber.e("Converting ISO string to Date threw an exception for string: $dateString")
                timber.log.Timber.e(e)
                ErrorReporter.report(e)
            }
            return date
        }

        /**
         * Converts an ISO formatted date ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") string to a timestamp
         * @param dateString Formatted string
         * @return Timestamp in milliseconds
         */
        fun convertUtcIsoStringToMillis(dateString: String): Double? {
            // This is null when parsing fails, and that failure has already been logged and
            // reported.
            return convertIsoStringToDate(dateString)?.time?.toDouble()
        }

        /**
         * Converts a date string in the format `yyyy-MM-dd'T'HH:mm:ss'Z'` (without milliseconds) to a timestamp.
         * @param dateString Formatted string
         * @return Timestamp in milliseconds
         */
        fun convertAlternativeUtcIsoStringToMillis(dateString: String): Double? {
            return try {
                val simpleDateFormat = SimpleDateFormat(DATE_ISO8601_GRAPHQL_PATTERN, Locale.US)
                simpleDateFormat.timeZone = UTCTimeZone
                simpleDateFormat.parse(dateString)?.time?.toDouble()
            } catch (e: Exception) {
                // It still wasn't formatted as expected...
                timber.log.Timber.e("Converting alternative ISO8601 string to Date threw an exception for string: $dateString")
                timber.log.Timber.e(e)
                ErrorReporter.report(e)
                null
            }
        }

        /**
         * Converts a timestamp to an ISO formatted string
         * @param timestamp Timestamp in milliseconds
         * @param toUTC Should be converted with a UTC timezone
         * @return The ISO formatted string ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
         */
        fun convertTimestampToIsoString(timestamp: Double, toUTC: Boolean = true): String {
            val simpleDateFormat = SimpleDateFormat(DATE_ISO_PATTERN, Locale.US)
            // Without toUTC the device's default time zone is used. The 'Z' in the pattern is a
            // fixed literal either way.
            if (toUTC) {
                simpleDateFormat.timeZone = UTCTimeZone
            }
            // toLong drops fractional milliseconds, so 1500.9 formats with ".500".
            return simpleDateFormat.format(Date(timestamp.toLong()))
        }

        /**
         * Converts a timestamp to an ISO formatted string without milliseconds
         * @param timestamp Timestamp in milliseconds
         * @param toUTC Should be converted with a UTC timezone
         * @return The ISO formatted string ("yyyy-MM-dd'T'HH:mm:ss'Z'")
         */
        fun convertTimestampToAlternativeIsoString(timestamp: Double, toUTC: Boolean = true): String {
            val simpleDateFormat = SimpleDateFormat(DATE_ISO8601_GRAPHQL_PATTERN, Locale.US)
            if (toUTC) {
                simpleDateFormat.timeZone = UTCTimeZone
            }
            return simpleDateFormat.format(Date(timestamp.toLong()))
        }
    }
}
