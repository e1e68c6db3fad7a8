/*
 * Checks that the note command encoder turns an editor payload into one call on the page's mnApp
 * object, with the JSON payload passed as a single escaped string literal. Both cases read the
 * script that encode returns, and the discussion case also shows how a LocalDateTime is written
 * inside that string.
 */
package com.quadaro.meisternote.note.internal

import app.note.webeditor.WebEditorDiscussions
import app.note.webeditor.WebEditorNoteUpdate
import com.quadaro.meisternote.network.gql.type.DiscussionStatus
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NoteCommandEncoderTest {
    /**
     * Uses the default Json instance, so key names and formats follow its plain settings.
     */
    private val encoder = NoteCommandEncoder(Json)

    @Test
    fun payloadGoesToItsEditorFunctionAsOneStringLiteral() {
        val time = LocalDateTime(2024, 5, 1, 9, 30)
        val discussion = WebEditorDiscussions.Discussion(1, 2, time, 3, "block-1", "BLOCK", DiscussionStatus.RESOLVED, time, "tok")
        val script = encoder.encode(WebEditorDiscussions(listOf(discussion))).script
        assertTrue(script, script.startsWith("mnApp.setDiscussions(\"{"))
        // Inner quotes appear as backslash-quote in the script, and the time has no seconds:
        // 2024-05-01T09:30.
        assertTrue(script, script.contains("\\\"insertedAt\\\":\\\"2024-05-01T09:30\\\""))

        // Line separators inside the payload are escaped for the script.
        val update = encoder.encode(WebEditorNoteUpdate(updates = listOf("a\u2028b"))).script
        assertEquals(-1, update.indexOf('\u2028'))
        assertTrue(update, update.startsWith("mnApp.updateNote(") && update.contains("a\\u2028b"))
    }
}
