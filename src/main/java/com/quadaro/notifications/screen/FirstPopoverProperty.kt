/*
 * Wraps the popover state's first balloon window in a read-write property that stores nothing
 * itself, so every read and write goes to the state.
 */
package com.quadaro.notifications.screen

import com.quadaro.notifications.components.NotificationsPopoverState
import com.skydoves.balloon.compose.BalloonWindow

/**
 * Property view of [NotificationsPopoverState.firstPopover].
 */
private class FirstPopoverProperty(private val state: NotificationsPopoverState) {
    internal var showNotificationsBalloonWindow: BalloonWindow?
        get() = state.firstPopover
        set(value) {
            state.firstPopover = value
        }
}
