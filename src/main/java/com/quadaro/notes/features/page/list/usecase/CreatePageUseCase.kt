package com.quadaro.notes.features.page.list.usecase

import javax.inject.Inject
import logging.Logger
import kotlin.coroutines.cancellation.CancellationException
import editor.bridge.NoteRepository

class CreatePageUseCase @Inject constructor(
    private val noteRepository: NoteRepository,
) {
    // Any failure of the repository call other than cancellation yields null instead of an exception.
    suspend operator fun invoke(parentNoteToken: String, name: String): String? {
        return try {
            // Arguments go to the repository as name then parent token, the reverse of this
            // function's order.
            noteRepository.create(name, parentNoteToken)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger.d(e)
            null
        }
    }
}
