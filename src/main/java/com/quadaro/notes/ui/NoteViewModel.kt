/*
 * Exposes a note's token and a connectivity state that defaults to connected.
 */
package com.quadaro.notes.ui

import kotlinx.coroutines.flow.StateFlow

interface NoteViewModel {
    val noteToken: String
    val state: StateFlow<State>

    data class State(
        val isConnected: Boolean = true,
    )
}
