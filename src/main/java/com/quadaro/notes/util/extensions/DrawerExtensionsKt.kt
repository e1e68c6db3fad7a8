/*
 * Flips a Material 3 drawer between open and closed, suspending while it animates.
 */
package com.quadaro.notes.util.extensions

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue

suspend fun DrawerState.toggleDrawer() {
    when (currentValue) {
        DrawerValue.Closed -> open()
        DrawerValue.Open -> close()
        else -> Unit
    }
}
