package colors

import androidx.compose.ui.graphics.Color

/**
 * A light tint of a colour, as a background behind an icon drawn in that colour.
 */
fun adjustColor(color: Color): Color = color.copy(alpha = 0.15f)
