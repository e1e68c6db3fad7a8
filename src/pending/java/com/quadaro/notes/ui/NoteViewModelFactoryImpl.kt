package com.quadaro.notes.ui

import E9.d_2
import E9.f_2

/**
 * Implements [NoteViewModelImpl.Factory] by delegating to [NoteViewModelImplFactory].
 */
class NoteViewModelFactoryImpl(
    private val delegateFactory: NoteViewModelImplFactory,
) : NoteViewModelImpl.Factory {

    /**
     * Each call builds a new NoteViewModelImpl; the token is passed on unchanged and unchecked, so
     * an empty token is accepted.
     */
    override fun create(noteToken: String): NoteViewModelImpl {
        return delegateFactory.createViewModel(noteToken)
    }

    companion object {
        @JvmStatic
        fun create(
            delegateFactory: NoteViewModelImplFactory
        ): f_2<NoteViewModelImpl.Factory> {
            return d_2.a(
                NoteViewModelFactoryImpl(delegateFactory)
            )
        }
    }
}
