package com.quadaro.notifications.screen

import androidx.compose.runtime.State

/**
 * Reads the current value of the load-more state.
 */
private class ShouldLoadMore(private val shouldLoadMore: State<Boolean>) : Function0<Boolean> {
    /**
     * Reads the state on each call instead of capturing its value once.
     */
    override fun invoke(): Boolean = shouldLoadMore.value
}
