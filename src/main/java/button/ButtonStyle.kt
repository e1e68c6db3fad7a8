package button

/**
 * The looks a button can take; the theme maps each to its colours.
 */
enum class ButtonStyle { Default }
