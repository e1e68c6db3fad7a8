/*
 * Builds the app's Material 3 light color scheme from fixed ARGB values; TaskTheme hands it to
 * MaterialTheme.
 */
package com.quadaro.meistertask.compose.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

fun createColorScheme(): ColorScheme {
    // Roles not passed here keep the lightColorScheme defaults, and primary and primaryContainer
    // share one value.
    return lightColorScheme(
        primary = Color(0xFF00AAFF),
        onPrimary = Color.White,
        primaryContainer = Color(0xFF00AAFF),
        secondary = Color(0x0D000000),
        onSecondary = Color(0xCC899499),
        background = Color.White,
        onBackground = Color(0xFF3D474D),
        surface = Color.White,
        onSurface = Color(0xFF293033),
        surfaceVariant = Color(0xFFE6F7FF)
    )
}
