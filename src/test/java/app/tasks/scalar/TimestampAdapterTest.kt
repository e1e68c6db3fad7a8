/*
 * Checks that the timestamp scalar adapter reads a JSON value as epoch milliseconds in a Double,
 * whether the value is a bare number, a quoted number or an ISO-8601 string.
 */
package app.tasks.scalar

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.jsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class TimestampAdapterTest {
    private fun read(json: String): Double {
        // Wraps the value in a one-field object and reads up to the field's name, so the adapter's
        // fromJson starts right on the value.
        val reader = Buffer().writeUtf8("""{"t":$json}""").jsonReader()
        reader.beginObject()
        reader.nextName()
        return TimestampAdapter.adapter.fromJson(reader, CustomScalarAdapters.Empty)
    }

    @Test
    fun timestampIsReadAsEpochMillisFromNumberOrString() {
        assertEquals(1_700_000_000_000.0, read("1700000000000"), 0.0)
        assertEquals(1_700_000_000_000.0, read("\"1700000000000\""), 0.0)
        assertEquals(1_700_000_000_000.0, read("\"2023-11-14T22:13:20Z\""), 0.0)
        // The fraction .250 adds 250 ms to the instant of the line above, giving ...250.0.
        assertEquals(1_700_000_000_250.0, read("\"2023-11-14T22:13:20.250Z\""), 0.0)
    }
}
