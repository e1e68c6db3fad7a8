/*
 * Wraps Material 3's dismissible navigation drawer in a square-cornered sheet whose background
 * defaults to white.
 */
package com.quadaro.notes.ui.common.components

import androidx.compose.material3.DismissibleDrawerSheet
import androidx.compose.material3.DismissibleNavigationDrawer
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

@Composable
internal fun DismissibleAppNavDrawer(
    drawerState: DrawerState,
    modifier: Modifier = Modifier,
    drawerContainerColor: Color = Color.White,
    drawerContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // With gesturesEnabled set to false, swipes neither open nor close the drawer. Callers must
    // drive it through drawerState, for example by calling open() or close() from a coroutine.
    DismissibleNavigationDrawer(
        drawerContent = {
            DismissibleDrawerSheet(
                drawerShape = RectangleShape,
                drawerContainerColor = drawerContainerColor,
                content = { drawerContent() }
            )
        },
        modifier = modifier,
        drawerState = drawerState,
        gesturesEnabled = false,
        content = content
    )
}
