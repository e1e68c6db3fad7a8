package com.quadaro.meistertask.home.createmenu

import kotlinx.coroutines.flow.l_2
import kotlinx.coroutines.flow.r_2

/**
 * A [FloatingMenuCallbacks] implementation whose callbacks do nothing.
 */
class PreviewFloatingMenuState internal constructor() : FloatingMenuCallbacks {

    override fun onOpen() {

    }

    override fun onClose() {
    }

    override fun onDismiss() {
    }

    override fun onNameEntered(name: String) {
    }

    /**
     * No method in this class emits to events, so collectors get nothing from these callbacks.
     */
    override val events: l_2<FloatingMenuCallbacks.MenuEvent> = r_2.b(0, 0, null, 7, null)
}
