/*
 * Sealed payload root; each subtype is tagged by its @SerialName string.
 */
package app.note.webeditor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quadaro.meisternote.note.editor.WebEditorPayload")
sealed interface WebEditorPayload {}
