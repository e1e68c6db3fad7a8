/*
 * Turns each web-editor payload into an EditorAction holding one JavaScript call on mnApp. The
 * payload's type picks the function name. The payload is serialized to JSON, then wrapped again as
 * a quoted string literal that becomes the call's only argument.
 */
package com.quadaro.meisternote.note.internal

import editor.bridge.EditorAction
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.note.webeditor.WebEditorDiscussions
import app.note.webeditor.WebEditorNoteContent
import app.note.webeditor.WebEditorNoteUpdate
import app.note.webeditor.WebEditorPages
import app.note.webeditor.WebEditorPayload
import app.note.webeditor.WebEditorSetup

internal class NoteCommandEncoder(
    private val json: Json,
) {

    /**
     * Example: a WebEditorNoteContent becomes mnApp.loadNote("...JSON text...").
     */
    fun encode(data: WebEditorPayload): EditorAction {
        // This `when` has no else branch, so a new WebEditorPayload subtype won't compile until it is
        // mapped here.
        val functionName = when (data) {
            is WebEditorPages -> "setChildPages"
            is WebEditorDiscussions -> "setDiscussions"
            is WebEditorNoteContent -> "loadNote"
            is WebEditorSetup -> "setup"
            is WebEditorNoteUpdate -> "updateNote"
        }

        val payload = json.encodeToString(data)
        // Encoding the JSON text a second time turns it into a quoted, escaped string literal.
        // U+2028 and U+2029 are legal raw inside JSON strings, but older JavaScript treats them as
        // line terminators, so they are escaped by hand.
        val payloadLiteral = json.encodeToString(payload)
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")

        // The JavaScript function receives JSON text, not an object.
        return EditorAction("mnApp.$functionName($payloadLiteral)")
    }
}
