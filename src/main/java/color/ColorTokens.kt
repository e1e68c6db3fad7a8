package color

import androidx.compose.ui.graphics.Color

/**
 * The design tokens are plain colours, so a token is its own colour.
 */
fun Color.toColor(): Color = this
