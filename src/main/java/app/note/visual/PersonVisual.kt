package app.note.visual

/**
 * Display model of a person: id, full name, avatar URL, initials and disabled state.
 */
data class PersonVisual(
    val id: Long,
    val fullName: String,
    val avatarUrl: String,
    val isDisabled: Boolean,
    val initials: String
)
