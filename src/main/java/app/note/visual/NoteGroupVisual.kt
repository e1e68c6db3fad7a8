package app.note.visual

/**
 * Display model of a note group: its id, name, notes and expanded state.
 */
data class NoteGroupVisual(
    val id: Long,
    val name: String,
    val noteVisuals: List<NoteVisual>,
    val isExpanded: Boolean
)
