package com.quadaro.meisternote.note.internal.usecase

/**
 * A change is passed as a plain string, with its format left to implementations.
 */
interface NoteChangeUseCase {
    /**
     * Submits a new [change] for the note identified by [noteToken].
     */
    suspend fun submitChange(
        noteToken: String,
        change: String,
    )
}
