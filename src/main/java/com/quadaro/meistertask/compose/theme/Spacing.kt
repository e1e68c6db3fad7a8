/*
 * Holds fixed dp sizes for padding, gaps and corner rounding as read-only properties of one
 * object.
 */
package com.quadaro.meistertask.compose.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing constants for consistent layout spacing throughout the app.
 */
object Spacing {
    val spacingXXLarge: Dp = 24.dp
    val spacingXLarge: Dp = 20.dp
    val spacingLarge: Dp = 16.dp
    val spacingMediumLarge: Dp = 12.dp
    val spacingMedium: Dp = 8.dp
    val spacingSmall: Dp = 4.dp
    /**
     * spacingLargeAlt, spacingDefault, rowPaddingStart and rowPaddingEnd each equal spacingLarge
     * at 16.dp but are separate values, so changing one leaves the others unchanged.
     */
    val spacingLargeAlt: Dp = 16.dp
    val spacingDefault: Dp = 16.dp
    /**
     * small and medium repeat spacingSmall and spacingMedium.
     */
    val small: Dp = 4.dp
    val medium: Dp = 8.dp
    val rowPaddingStart: Dp = 16.dp
    val rowPaddingEnd: Dp = 16.dp
    val headerPaddingBottom: Dp = 8.dp
    val supportingTextTop: Dp = 4.dp
    val cornerRadius: Dp = 8.dp
}
