/*
 * Builds CreatePageUseCase instances for dependency injection: create only stores a NoteRepository
 * provider, and each get resolves it and passes the repository to newInstance, which calls the
 * constructor.
 */
package com.quadaro.notes.features.page.list.usecase

import dagger.internal.Factory
import javax.inject.Provider
import editor.bridge.NoteRepository

class CreatePageUseCaseFactory(
    private val noteRepository: Provider<NoteRepository>,
) : Factory<CreatePageUseCase> {

    override fun get(): CreatePageUseCase {
        // The provider is queried on every get call, not once when the factory is built.
        return newInstance(noteRepository.get())
    }

    companion object {
        @JvmStatic
        fun create(noteRepository: Provider<NoteRepository>): CreatePageUseCaseFactory {
            return CreatePageUseCaseFactory(noteRepository)
        }

        fun newInstance(noteRepository: NoteRepository): CreatePageUseCase {
            return CreatePageUseCase(noteRepository)
        }
    }
}
