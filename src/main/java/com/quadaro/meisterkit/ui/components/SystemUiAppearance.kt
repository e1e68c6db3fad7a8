package com.quadaro.meisterkit.ui.components

import android.app.Activity
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * This composable adjusts the appearance of the system ui elements found within the [SystemUi] collection.
 *
 * @param component The requested system ui elements to adjust. See [SystemUi] for further details.
 * @param color The Color to set the system ui (or system ui's) to.
 * @param isLight A flag used to determine if the system ui (or system ui's) should use a light appearance
 * (dark iconography).
 * @param shouldRevertOnDispose A flag used to set the values of the system ui (or system ui's) to it's previous state
 * upon removal from the composition tree.
 */
@Composable
fun SystemUiAppearance(
    vararg component: SystemUi,
    color: Color = Color.Unspecified,
    isLight: Boolean = false,
    shouldRevertOnDispose: Boolean = false
) {
    val view = LocalView.current

    // Edit mode (previews) has no Activity window to change, and an empty component list has
    // nothing to adjust.
    if (!view.isInEditMode && component.isNotEmpty()) {
        // The view's context must itself be an Activity, or this cast throws.
        val window = (view.context as Activity).window
        val windowInsetsController = WindowCompat.getInsetsController(window, view)

        // Runs after every successful recomposition, so the bars always follow the latest color
        // and isLight.
        SideEffect {
            val convertedColor = color.toArgb()
            if (SystemUi.StatusBar in component) {
                window.applyStatusBar(windowInsetsController, convertedColor, isLight)
            }
            if (SystemUi.NavigationBar in component) {
                window.applyNavigationBar(windowInsetsController, convertedColor, isLight)
            }
        }

        if (shouldRevertOnDispose) {
            if (SystemUi.StatusBar in component) {
                // Read during the first composition, before the SideEffect above has run, so this
                // keeps the status bar state from before this call changed it.
                val prevStatusColor = remember { window.statusBarColor }
                val prevStatusIsLight = remember { windowInsetsController.isAppearanceLightStatusBars }
                // Keyed on the window, so the saved state is written back when this leaves the
                // composition or the window changes.
                DisposableEffect(window) {
                    StatusBarAppearanceRestorer(
                        prevStatusColor = prevStatusColor,
                        prevStatusIsLight = prevStatusIsLight,
                        window = window,
                        controller = windowInsetsController
                    )
                }
            }

            if (SystemUi.NavigationBar in component) {
                // As with the status bar, this is captured before the first SideEffect overwrites
                // the navigation bar.
                val prevNavigationColor = remember { window.navigationBarColor }
                val prevNavigationIsLight = remember { windowInsetsController.isAppearanceLightNavigationBars }
                DisposableEffect(window) {
                    NavigationBarAppearanceRestorer(
                        prevNavigationColor = prevNavigationColor,
                        prevNavigationIsLight = prevNavigationIsLight,
                        window = window,
                        controller = windowInsetsController
                    )
                }
            }
        }
    }
}

private fun Window.applyNavigationBar(controller: WindowInsetsControllerCompat, color: Int, isLight: Boolean) {
    navigationBarColor = color
    controller.isAppearanceLightNavigationBars = isLight
}

private fun Window.applyStatusBar(controller: WindowInsetsControllerCompat, color: Int, isLight: Boolean) {
    statusBarColor = color
    controller.isAppearanceLightStatusBars = isLight
}

private class StatusBarAppearanceRestorer(
    private val prevStatusColor: Int,
    private val prevStatusIsLight: Boolean,
    private val window: Window,
    private val controller: WindowInsetsControllerCompat
) : DisposableEffectResult {

    /**
     * Restores both the color and the icon appearance captured at first composition.
     */
    override fun dispose() {
        window.applyStatusBar(controller, prevStatusColor, prevStatusIsLight)
    }
}

private class NavigationBarAppearanceRestorer(
    private val prevNavigationColor: Int,
    private val prevNavigationIsLight: Boolean,
    private val window: Window,
    private val controller: WindowInsetsControllerCompat
) : DisposableEffectResult {

    override fun dispose() {
        window.applyNavigationBar(controller, prevNavigationColor, prevNavigationIsLight)
    }
}
