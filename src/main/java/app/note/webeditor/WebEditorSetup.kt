/*
 * Payload supplying three required host strings, none defaulted, so decoding fails if any is
 * missing.
 */
package app.note.webeditor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.quadaro.meisternote.note.editor.WebEditorSetup")
data class WebEditorSetup(
    val remoteHost: String,
    val mindMeisterHost: String,
    val meisterTaskHost: String,
) : WebEditorPayload
