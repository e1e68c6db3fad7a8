package com.quadaro.mds.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import com.quadaro.mds.theme.util.DarkMode

/**
 * The design system's Material theme: dark colours when [darkMode] is FORCED, or AUTO on a dark
 * system; light ones otherwise.
 */
@Composable
fun MeisterTheme(darkMode: DarkMode = DarkMode.AUTO, content: @Composable () -> Unit) {
    val dark = when (darkMode) {
        DarkMode.AUTO -> isSystemInDarkTheme()
        DarkMode.DISABLED -> false
        DarkMode.FORCED -> true
    }
    MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme(), content = content)
}
