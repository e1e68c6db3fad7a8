package com.quadaro.notifications.components

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.skydoves.balloon.compose.BalloonWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds references to three BalloonWindow popovers (1st, 2nd, 3rd) and shows them
 * one after another via [showPopovers].
 */
@Stable
data class NotificationsPopoverState(
    val enabled: Boolean,
    private val coroutineScope: CoroutineScope,
    val yOffsetForSwipeToMarkReadPx: Int,
    val onPopoversDisplayed: suspend () -> Unit
) {
    var firstPopover: BalloonWindow? by mutableStateOf(null)
    var secondPopover: BalloonWindow? by mutableStateOf(null)
    var thirdPopover: BalloonWindow? by mutableStateOf(null)

    /** Shows the popovers in order, then calls [onPopoversDisplayed].
     *  Only executes if popovers are enabled.
     */
    fun showPopovers() {
        // When disabled, no popover is shown and onPopoversDisplayed is never called.
        if (!enabled) return
        coroutineScope.launch {
            // Each await call suspends, so the popovers run strictly in order. A popover that is
            // still null is skipped.
            firstPopover?.awaitAlignBottom()
            secondPopover?.awaitAlignBottom()
            // The third popover is moved up by the swipe-to-mark-read offset
            thirdPopover?.awaitAlignBottom(yOff = -yOffsetForSwipeToMarkReadPx)
            // Runs once all three calls return, even when some popovers were null.
            onPopoversDisplayed()
        }
    }
}
