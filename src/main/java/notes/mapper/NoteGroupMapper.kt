/*
 * Converts note groups into visual models. Each note in a group goes through toNoteItemUi, which
 * resolves its drawable and color with the NoteIcon mappers.
 */
package notes.mapper

import app.note.visual.NoteGroupVisual
import app.note.visual.NoteVisual
import com.quadaro.meisternote.notelisting.NoteGroup

/**
 * otherGroupName is used only for Others; a Group keeps its own id and name.
 */
fun NoteGroup.toNoteGroupUi(otherGroupName: String): NoteGroupVisual {
    return when (this) {
        is NoteGroup.Group -> NoteGroupVisual(
            id = this.id,
            name = this.name,
            noteVisuals = this.notes.map { it.toNoteItemUi() },
            isExpanded = this.isExpanded,
        )
        is NoteGroup.Others -> NoteGroupVisual(
            // Fixed id for the group of remaining notes
            id = -1L,
            name = otherGroupName,
            noteVisuals = this.notes.map { it.toNoteItemUi() },
            isExpanded = this.isExpanded,
        )
    }
}

/**
 * The color is always resolved with isDark true, so a Default icon gets the white value whatever
 * the actual theme.
 */
fun NoteGroup.Note.toNoteItemUi(): NoteVisual {
    return NoteVisual(
        id = this.id,
        name = this.name,
        iconRes = this.icon.toIconResId(),
        iconColor = this.icon.toColorValue(true),
        token = this.token,
        shareUrl = this.shareUrl,
        permission = this.permission,
    )
}
