package com.quadaro.notes.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.quadaro.notes.ui.theme.MeisterTheme

/**
 * Reusable component that provides Modal Navigation Drawer a customizable content and theme colors.
 *
 * @param drawerState State of the menu - opened/closed.
 * @param modifier [Modifier] to be applied to this drawer.
 * @param drawerContainerColor Color of the drawer.
 * @param gesturesEnabled Whether the drawer can open/close with a gesture.
 * @param drawerContent Menu drawer content.
 * @param content Content of the screen.
 */
@Composable
fun ModalAppNavDrawer(
    drawerState: DrawerState,
    modifier: Modifier = Modifier,
    drawerContainerColor: Color = MeisterTheme.colors.surfaceInverse,
    gesturesEnabled: Boolean = true,
    drawerContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // fillMaxSize is added after the caller's modifier, so the drawer fills whatever space those
    // constraints leave. Turning gestures off stops swipes only; drawerState can still open and
    // close the drawer from code.
    ModalNavigationDrawer(
        drawerContent = {
            ModalDrawerSheet(
                drawerShape = RectangleShape,
                drawerContainerColor = drawerContainerColor,
            ) {
                // Caller content is placed in a sheet with square corners and the given container
                // color.
                drawerContent()
            }
        },
        modifier = modifier.fillMaxSize(),
        drawerState = drawerState,
        gesturesEnabled = gesturesEnabled,
        content = content,
    )
}
