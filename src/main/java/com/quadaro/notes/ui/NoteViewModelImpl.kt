/*
 * Holds a note's token and turns the network listener's availability flow into a
 * NoteViewModel.State stream that lives as long as the view model.
 */
package com.quadaro.notes.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quadaro.shared.util.network.NetworkListener
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class NoteViewModelImpl @AssistedInject constructor(
    @Assisted override val noteToken: String,
    networkListener: NetworkListener,
) : ViewModel(), NoteViewModel {

    @AssistedFactory
    interface Factory {
        fun create(noteToken: String): NoteViewModelImpl
    }

    /**
     * Eagerly starts collecting in viewModelScope at construction and stops when the view model is
     * cleared. Until the listener's first value arrives, readers see State() with isConnected
     * true, so a device that starts offline briefly reads as connected.
     */
    override val state: StateFlow<NoteViewModel.State> = networkListener.isNetworkAvailable
        .map {
            NoteViewModel.State(it)
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            NoteViewModel.State()
        )
}
