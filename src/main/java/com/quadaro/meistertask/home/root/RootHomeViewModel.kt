package com.quadaro.meistertask.home.root

import kotlinx.coroutines.flow.StateFlow

/**
 * The root of the home: what its screen shows (notification count, current user, background) and
 * the one-off events it sends the screen.
 */
interface RootHomeViewModel {

    fun getUiState(): StateFlow<UiState>

    sealed interface UiEvent {
        /** Marketing messages wait for the user: the activity shows the next one. */
        data object ShowIterableMessage : UiEvent
    }
}
