/*
 * Turns a note listing and its nested notes into a tree of NoteVisual objects by recursion. Each
 * child is marked as not root and records this listing's name as its parent.
 */
package notes.mapper

import app.note.visual.NoteVisual
import com.quadaro.meisternote.notelisting.NoteListing

/**
 * The recursion ends at listings whose notes list is empty.
 */
fun NoteListing.toNoteUi(
    isRootNote: Boolean = false,
    parentNoteName: String? = null,
): NoteVisual = NoteVisual(
    id = id,
    name = name,
    iconRes = icon.toIconResId(),
    iconColor = icon.toColorValue(true),
    token = token,
    shareUrl = shareUrl,
    permission = permission,
    isRootNote = isRootNote,
    pages = notes.map { it.toNoteUi(false, this.name) },
    parentNoteName = parentNoteName
)
