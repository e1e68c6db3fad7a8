/*
 * Payload carrying optional note metadata and a list of update strings, each defaulting when
 * absent.
 */
package app.note.webeditor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quadaro.meisternote.note.editor.WebEditorNoteUpdate")
data class WebEditorNoteUpdate(
    val metadata: WebEditorNote? = null,
    val updates: List<String> = listOf(),
) : WebEditorPayload {
}
