/*
 * Adapts NoteListViewModelFactory to the NoteListViewModelImpl.Factory interface. Its static
 * create wraps one adapter in Dagger's InstanceFactory, so every request for the factory returns
 * that same adapter.
 */
package com.quadaro.notes.features.note.list.viewmodel

import dagger.internal.Factory
import dagger.internal.InstanceFactory

class NoteListViewModelProvider(
    private val delegateFactory: NoteListViewModelFactory,
) : NoteListViewModelImpl.Factory {

    /**
     * Each call delegates to newNoteListViewModel and so yields a new view model.
     */
    override fun create(): NoteListViewModelImpl {
        return delegateFactory.newNoteListViewModel()
    }

    companion object {
        @JvmStatic
        fun create(delegateFactory: NoteListViewModelFactory): Factory<NoteListViewModelImpl.Factory> {
            return InstanceFactory.create(NoteListViewModelProvider(delegateFactory))
        }
    }
}
