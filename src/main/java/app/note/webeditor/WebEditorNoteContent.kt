/*
 * Pairs a note with its read-only flag, serialized under the key readonly.
 */
package app.note.webeditor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WebEditorNoteContent(
    val note: WebEditorNote,
    @SerialName("readonly")
    val isReadOnly: Boolean,
) : WebEditorPayload
