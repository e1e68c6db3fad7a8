/*
 * Round-trips an Args value through JsonType's serializeAsValue and parseValue, using a title that
 * holds a slash, a non-ASCII letter, a plus and a question mark.
 */
package com.quadaro.notes.navigation

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.Serializable

class JsonTypeTest {
    data class Args(val noteId: Long, val title: String) : Serializable

    @Test
    fun argumentSurvivesTheRouteAsBase64Json() {
        val type = JsonType(Args::class.java)
        val value = type.serializeAsValue(Args(7, "Plan / Ä+?"))
        assertEquals(Args(7, "Plan / Ä+?"), type.parseValue(value))
    }
}
