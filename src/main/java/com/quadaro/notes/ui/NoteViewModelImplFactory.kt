/*
 * Builds NoteViewModelImpl instances by hand from a note token and a NetworkListener drawn from a
 * provider.
 */
package com.quadaro.notes.ui

import com.quadaro.shared.util.network.NetworkListener
import javax.inject.Provider

class NoteViewModelImplFactory(
    private val networkListenerProvider: Provider<NetworkListener>,
) {
    companion object {
        @JvmStatic
        fun create(
            networkListener: Provider<NetworkListener>
        ): NoteViewModelImplFactory {
            return NoteViewModelImplFactory(networkListener)
        }

        fun createViewModel(
            noteToken: String,
            networkListener: NetworkListener,
        ): NoteViewModelImpl {
            return NoteViewModelImpl(
                noteToken,
                networkListener
            )
        }
    }

    /**
     * Fetches a listener from the provider on each call, then delegates to the companion overload,
     * which passes the token and listener straight to the constructor.
     */
    fun createViewModel(noteToken: String): NoteViewModelImpl {
        return createViewModel(
            noteToken,
            networkListenerProvider.get()
        )
    }
}
