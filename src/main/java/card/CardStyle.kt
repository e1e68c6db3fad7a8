package card

/**
 * The looks a card can take; the theme maps each to its colours.
 */
enum class CardStyle { Default }
