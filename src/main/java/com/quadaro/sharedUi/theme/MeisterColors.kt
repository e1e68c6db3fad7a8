/*
 * Holds the app's colour palette as one immutable value with preset defaults and publishes it
 * through a composition local, so composables take their colours from the nearest provider.
 */
package com.quadaro.sharedUi.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Readers without a provider get a default palette, and because the local is static, replacing the
 * provided value recomposes the whole subtree.
 */
val LocalMeisterColors = staticCompositionLocalOf { MeisterColors() }

/**
 * Color(Long) reads ARGB with alpha in the top byte, so the 0x33, 0x66, 0x80 and 0xCC prefixes
 * give translucent colours.
 */
data class MeisterColors(
    val primary: Color = Color(0xFF00AAFF),
    val onPrimary: Color = Color(0xFFFFFFFF),

    val textPrimary: Color = Color(0xFFFFFFFF),
    val darkTextPrimary: Color = Color(0xFF000000),
    val textSecondary: Color = Color(0xCC899499),
    val surface: Color = Color(0xFFFFFFFF),
    val background: Color = Color(0xFFFFFFFF),
    val surfaceInverse: Color = Color(0xFF000000),
    val surfaceContainerHighest: Color = Color(0x33FFFFFF),
    val surfaceContainerLow: Color = Color(0xFFF7F7F7),
    val surfaceVariant: Color = Color(0x66000000),

    val onSurface: Color = Color(0xFF000000),
    val onSurfaceVariant: Color = Color(0xFF49454F),

    val outlineVariant: Color = Color(0x33787878),

    val lightProgressBar: Color = Color(0x80FFFFFF),
    val darkProgressBar: Color = Color(0x80000000),
    val grey500: Color = Color(0xFF8A9499),
    val grey700: Color = Color(0xFF3D474D),
    val bezel: Color = Color(0x0D00000D),
    val ripple: Color = Color(0xFFFFFFFF),
    val lightYellow: Color = Color(0xFFFFF8D7),
    val lightGreen: Color = Color(0xFFEBFFF1),
    val greenDarken: Color = Color(0xFF4CBF7A),

    val placeholderText: Color = Color(0x4D3C3C43)
)
