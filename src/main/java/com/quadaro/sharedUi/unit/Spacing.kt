package com.quadaro.sharedUi.unit

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val LocalSpacing = staticCompositionLocalOf { Spacing() }

/**
 * Spacing for a composable.
 *
 * @param xxSmall Hairline spacing in DP.
 * @param extraSmall Very small spacing in DP.
 * @param small Small spacing in DP.
 * @param smallMedium Small-medium spacing in DP.
 * @param default Default spacing in DP.
 * @param medium Medium spacing in DP.
 * @param big Big spacing in DP.
 * @param mediumLarge Medium-large spacing in DP.
 * @param large Large spacing in DP.
 * @param extraLarge Extra-large spacing in DP.
 */
data class Spacing(
    val xxSmall: Dp = 2.dp,
    val extraSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val smallMedium: Dp = 12.dp,
    val default: Dp = 16.dp,
    val medium: Dp = 24.dp,
    val big: Dp = 32.dp,
    val mediumLarge: Dp = 48.dp,
    val large: Dp = 56.dp,
    val extraLarge: Dp = 64.dp,
)
