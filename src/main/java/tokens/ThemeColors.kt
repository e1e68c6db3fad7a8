package tokens

import androidx.compose.ui.graphics.Color
import com.quadaro.mds.theme.util.DarkMode

/**
 * The app's colour roles for a dark-mode setting, read as accessor calls; the design tokens are
 * plain colours. Only FORCED picks the dark values.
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
        fun background() = Background(dark)
    }

    class Background(private val dark: Boolean) {
        fun color(): Color = if (dark) Color(0xFF1F2326) else Color(0xFFFFFFFF)
    }
}
