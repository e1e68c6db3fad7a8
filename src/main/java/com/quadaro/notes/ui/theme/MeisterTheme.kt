/*
 * Exposes the four design-system values as composable getters on one object. Each getter reads its
 * composition local at call time, so it returns whatever the nearest provider, such as NoteTheme,
 * supplies. The getters can only be called from composable code.
 */
package com.quadaro.notes.ui.theme

import androidx.compose.runtime.Composable
import com.quadaro.sharedUi.theme.LocalMeisterColors
import com.quadaro.sharedUi.theme.LocalShapes
import com.quadaro.sharedUi.theme.LocalTypography
import com.quadaro.sharedUi.theme.MeisterColors
import com.quadaro.sharedUi.theme.Shapes
import com.quadaro.sharedUi.theme.Typography
import com.quadaro.sharedUi.unit.LocalSpacing
import com.quadaro.sharedUi.unit.Spacing

/**
 * Provides access to the values of the Meister Design System.
 */
object MeisterTheme {
    val colors: MeisterColors
        @Composable
        get() = LocalMeisterColors.current

    val shapes: Shapes
        @Composable
        get() = LocalShapes.current

    val spacing: Spacing
        @Composable
        get() = LocalSpacing.current

    val typography: Typography
        @Composable
        get() = LocalTypography.current
}
