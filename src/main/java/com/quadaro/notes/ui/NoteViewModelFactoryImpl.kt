/*
 * Adapts NoteViewModelImplFactory to the NoteViewModelImpl.Factory interface, and wraps one
 * adapter in a Dagger provider.
 */
package com.quadaro.notes.ui

import dagger.internal.InstanceFactory
import dagger.internal.Provider

/**
 * Implements [NoteViewModelImpl.Factory] by delegating to [NoteViewModelImplFactory].
 */
class NoteViewModelFactoryImpl(
    private val delegateFactory: NoteViewModelImplFactory,
) : NoteViewModelImpl.Factory {

    override fun create(noteToken: String): NoteViewModelImpl {
        return delegateFactory.createViewModel(noteToken)
    }

    companion object {
        @JvmStatic
        fun create(
            delegateFactory: NoteViewModelImplFactory
        ): Provider<NoteViewModelImpl.Factory> {
            // InstanceFactory hands back this same adapter on every get() instead of building a
            // new one.
            return InstanceFactory.create(
                NoteViewModelFactoryImpl(delegateFactory)
            )
        }
    }
}
