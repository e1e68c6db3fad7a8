package com.quadaro.notifications.screen

import com.skydoves.balloon.compose.BalloonWindow
import kotlin.reflect.KMutableProperty0

/**
 * Stores the given balloon window in the referenced property.
 */
private class SetThirdPopoverWindow(private val obj: KMutableProperty0<BalloonWindow?>) : (BalloonWindow?) -> Unit {

    override fun invoke(window: BalloonWindow?) {
        // Null is stored as-is, which clears the property.
        obj.set(window)
    }
}
