/*
 * Serializable note payload for the editor. contentType is always "yjs", and coverUrl starts null
 * and can be set later.
 */
package app.note.webeditor

import kotlinx.serialization.Serializable

@Serializable
data class WebEditorNote(
    val id: Long,
    val noteToken: String,
    val title: String,
    val icon: Icon,
    val content: String? = null,
) {
    val contentType: String = "yjs"
    var coverUrl: String? = null

    @Serializable
    data class Icon(
        val icon: Int,
        val color: Int,
        val iconType: String,
    )
}
