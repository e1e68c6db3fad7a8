/*
 * Assembles PageListViewModelImpl from a note token given at call time and three injected
 * providers. createViewModel resolves each provider on every call and forwards the results to
 * newInstance, which calls the constructor, while create only stores the providers.
 */
package com.quadaro.notes.features.page.list.viewmodel

import com.quadaro.meisternote.notelisting.NoteRepository
import com.quadaro.notes.features.page.list.usecase.CreatePageUseCase
import javax.inject.Provider
import app.resources.ResourceProvider

/**
 * The listing NoteRepository injected here is a different type from the editor.bridge
 * NoteRepository behind CreatePageUseCase.
 */
class PageListViewModelFactory(
    private val noteListingRepository: Provider<NoteRepository>,
    private val createPageUseCase: Provider<CreatePageUseCase>,
    private val resourceProvider: Provider<ResourceProvider>,
) {

    fun createViewModel(noteToken: String): PageListViewModelImpl {
        return newInstance(noteToken, noteListingRepository.get(), createPageUseCase.get(), resourceProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            noteListingRepository: Provider<NoteRepository>,
            createPageUseCase: Provider<CreatePageUseCase>,
            resourceProvider: Provider<ResourceProvider>,
        ): PageListViewModelFactory {
            return PageListViewModelFactory(noteListingRepository, createPageUseCase, resourceProvider)
        }

        fun newInstance(
            noteToken: String,
            noteListingRepository: NoteRepository,
            createPageUseCase: CreatePageUseCase,
            resourceProvider: ResourceProvider,
        ): PageListViewModelImpl {
            // The note token goes first, ahead of the three resolved dependencies.
            return PageListViewModelImpl(noteToken, noteListingRepository, createPageUseCase, resourceProvider)
        }
    }
}
