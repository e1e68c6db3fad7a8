/*
 * Placement block for a layout that puts its single measured child at the top-left corner.
 */
package com.quadaro.notifications.screen

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

/**
 * Places the measured content at (0, 0).
 */
private class PlaceAtOrigin(private val placeable: Placeable) : Function1<PlacementScope, Unit> {
    override fun invoke(scope: PlacementScope) {
        // The scope is needed as receiver because place is a PlacementScope member.
        with(scope) {
            placeable.place(0, 0)
        }
    }
}
