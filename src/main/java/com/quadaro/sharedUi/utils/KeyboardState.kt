package com.quadaro.sharedUi.utils

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Represents the state of the soft keyboard (IME).
 *
 * - `Open`: the keyboard is visible and occupies part of the screen; includes position and size in dp.
 * - `Closed`: the keyboard is not visible; no position is specified.
 */
sealed interface KeyboardState {
    /** Soft keyboard is visible. Coordinates and size are in dp. */
    data class Open(
        /** Left edge of the keyboard in dp. */
        val x: Int,
        /** Top edge of the keyboard in dp. */
        val y: Int,
        /** Keyboard height in dp. */
        val height: Int,
        /** Keyboard width in dp. */
        val width: Int,
    ) : KeyboardState

    /** Soft keyboard is hidden. No coordinates provided. */
    data object Closed : KeyboardState
}

/**
 * Observes keyboard visibility and reports [KeyboardState] changes.
 *
 * Uses [WindowInsets] to detect IME presence and computes keyboard bounds from window insets.
 * An open state with a height of zero or less is reported as closed.
 * An emission is forwarded only when the state (Open with given coordinates, or Closed) changes.
 *
 * @param onKeyboardStateChange Callback invoked with the new [KeyboardState] whenever it changes.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun KeyboardStateObserver(onKeyboardStateChange: (KeyboardState) -> Unit) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current

    val (screenWidth, screenHeight) = with(configuration) { (screenWidthDp.dp to screenHeightDp.dp) }
    val absoluteTop = screenHeight.value
    val screenWidthPx = screenWidth.value
    val isImeVisible = WindowInsets.isImeVisible
    // Starts as Closed, so an initial Closed state is never reported; the first callback is always
    // an Open state.
    var previousKeyboardState by remember { mutableStateOf<KeyboardState>(KeyboardState.Closed) }

    val currentState = if (isImeVisible) {
        val imeBottom = with(density) { WindowInsets.ime.getBottom(density).toDp() }
        val navigationBarsBottom = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }
        val absoluteX = 0
        // The top edge is measured up from the screen bottom: a screen height of 800 dp with an
        // IME inset of 300 dp gives y = 500.
        val absoluteY = (absoluteTop - imeBottom.value).dp
        // The navigation bar inset is removed from the height, so 300 dp minus 48 dp gives 252.
        // Each dp value is cut to a whole number.
        KeyboardState.Open(
            absoluteX,
            absoluteY.value.toInt(),
            imeBottom.value.toInt() - navigationBarsBottom.value.toInt(),
            screenWidthPx.toInt()
        )
    } else {
        KeyboardState.Closed
    }

    // Обновление при изменении KeyboardState
    LaunchedEffect(currentState) {
        // currentState is a plain captured value, so this flow emits once per launch; each new
        // state arrives by the effect restarting on its key.
        snapshotFlow { currentState }
            .map { state ->
                when (state) {
                    is KeyboardState.Open -> {
                        // If the IME inset is no larger than the navigation bar inset, the
                        // keyboard is reported as closed.
                        if (state.height <= 0) KeyboardState.Closed else state
                    }
                    KeyboardState.Closed -> state
                }
            }
            .filter { it != previousKeyboardState }
            .collect { newState ->
                previousKeyboardState = newState
                onKeyboardStateChange(newState)
            }
    }
}
