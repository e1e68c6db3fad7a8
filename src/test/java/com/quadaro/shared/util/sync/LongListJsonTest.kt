/*
 * Checks that toJsonArray and toLongList keep the order and values of ids through JSON, and that a
 * non-numeric element makes toLongList throw.
 */
package com.quadaro.shared.util.sync

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test

class LongListJsonTest {
    @Test
    fun idListSurvivesTheJsonRoundTripInOrder() {
        // 9,000,000,000 is above Int.MAX_VALUE, so the values must stay Long all the way.
        val ids = listOf(42L, 7L, 9_000_000_000L)
        assertEquals("[42,7,9000000000]", toJsonArray(ids).toString())
        assertEquals(ids, toLongList(JsonParser.parseString("[42,7,9000000000]").asJsonArray))
    }

    @Test(expected = NumberFormatException::class)
    fun aNonNumericIdIsRefused() {
        toLongList(JsonArray().apply { add("abc") })
    }
}
