/*
 * Installs the app theme. NoteTheme gives its content ripple indication, a Meister ripple
 * configuration, and fresh Spacing, Shapes and MeisterColors instances through composition locals,
 * then appends any values the caller passes in. The ripple configuration pairs the palette's
 * ripple color with fixed per-state alphas.
 */
package com.quadaro.notes.ui.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import com.quadaro.sharedUi.theme.LocalMeisterColors
import com.quadaro.sharedUi.theme.LocalShapes
import com.quadaro.sharedUi.theme.MeisterColors
import com.quadaro.sharedUi.theme.Shapes
import com.quadaro.sharedUi.unit.LocalSpacing
import com.quadaro.sharedUi.unit.Spacing

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoteTheme(
    vararg values: ProvidedValue<*>,
    content: @Composable () -> Unit
) {
    // meisterRippleConfig() runs while this array is built, before the provider takes effect. Its
    // ripple color therefore comes from the LocalMeisterColors already in scope around NoteTheme,
    // not from the MeisterColors() listed here. LocalTypography is not provided here, so it stays
    // as inherited unless a caller passes it in values.
    CompositionLocalProvider(
        values = arrayOf(
            LocalIndication provides ripple(),
            LocalRippleConfiguration provides meisterRippleConfig(),
            LocalSpacing provides Spacing(),
            LocalShapes provides Shapes(),
            LocalMeisterColors provides MeisterColors(),
            // caller-supplied values come last and override the defaults above
            *values
        ),
        content = content 
    )
}

/**
 * Ripple opacity values per interaction state.
 */
private val rippleAlpha = RippleAlpha(
    draggedAlpha = .08f,
    focusedAlpha = .14f,
    hoveredAlpha = .14f,
    pressedAlpha = .2f
)

/**
 * A custom ripple configuration using the Meister ripple color.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun meisterRippleConfig() = RippleConfiguration(
    color = LocalMeisterColors.current.ripple,
    rippleAlpha = rippleAlpha
)
