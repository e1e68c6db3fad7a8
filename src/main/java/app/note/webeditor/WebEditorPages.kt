/*
 * Payload wrapping a note list; items has no default, so decoding requires it.
 */
package app.note.webeditor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quadaro.meisternote.note.editor.WebEditorPages")
data class WebEditorPages(
    val items: List<WebEditorNote>,
) : WebEditorPayload
