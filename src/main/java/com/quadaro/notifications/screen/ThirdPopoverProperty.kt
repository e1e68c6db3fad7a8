/*
 * Wraps the popover state's third balloon window in a read-write property; reads and writes go
 * straight to that state and hold nothing locally.
 */
package com.quadaro.notifications.screen

import com.quadaro.notifications.components.NotificationsPopoverState
import com.skydoves.balloon.compose.BalloonWindow

/**
 * Property view of [NotificationsPopoverState.thirdPopover].
 */
private class ThirdPopoverProperty(private val state: NotificationsPopoverState) {
    internal var swipeToMarkReadBalloonWindow: BalloonWindow?
        get() = state.thirdPopover
        set(value) {
            state.thirdPopover = value
        }
}
