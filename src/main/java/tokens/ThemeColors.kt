package tokens

import androidx.compose.ui.graphics.Color
import com.quadaro.mds.theme.util.DarkMode

/**
 * The design system's colours for one appearance: dark when [darkMode] is FORCED, light otherwise
 * (the activity has no composition yet to ask the system).
 */
class ThemeColors(private val darkMode: DarkMode) {
    fun colors() = Colors(darkMode == DarkMode.FORCED)

    class Colors(private val dark: Boolean) {
        fun surface() = Surface(dark)
    }

    class Surface(private val dark: Boolean) {
        fun navigation() = Navigation(dark)
    }

    class Navigation(private val dark: Boolean) {
        fun background() = Token(if (dark) Color(0xFF1B2226) else Color(0xFFFFFFFF))
    }

    class Token(private val value: Color) {
        fun color(): Color = value
    }
}
