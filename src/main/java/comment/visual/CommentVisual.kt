/*
 * Immutable display data for one comment, with formatted timestamp, author and edit flag.
 */
package comment.visual

import app.note.visual.PersonVisual

data class CommentVisual(
    val id: Long,
    val token: String,
    val formattedUpdatedAt: String,
    val text: String,
    val author: PersonVisual,
    val isEdited: Boolean
)
