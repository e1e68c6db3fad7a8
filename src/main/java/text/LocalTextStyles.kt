package text

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import theme.MeisterTheme

/**
 * The text styles of the design system, by role.
 */
class TextStyles(
    val headline: TextStyle = MeisterTheme.typography.title3,
)

val LocalTextStyles = staticCompositionLocalOf { TextStyles() }
