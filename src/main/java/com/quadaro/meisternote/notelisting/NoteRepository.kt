package com.quadaro.meisternote.notelisting

import kotlinx.coroutines.flow.Flow

/**
 * Repository interface for Note.
 */
interface NoteRepository {

    /**
     * Observe a Note.
     *
     * @param noteToken The token of the note.
     * @return A [Flow] of the Note.
     */
    fun observeNote(noteToken: String): Flow<NoteListing>

    /**
     * Get the root note token for a given note token.
     *
     * @param noteToken The token of the note.
     * @return The root note token.
     */
    suspend fun getRootNoteToken(noteToken: String): String

    /**
     * Refresh a note tree.
     *
     * @param rootNoteToken The token of the root note.
     */
    suspend fun refreshNoteTree(rootNoteToken: String)
}
