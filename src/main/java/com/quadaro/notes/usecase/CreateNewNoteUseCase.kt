package com.quadaro.notes.usecase

/**
 * Creates a new root note under the default name; the result holds the new note's token.
 */
interface CreateNewNoteUseCase {
    suspend operator fun invoke(): Result<String?>
}
