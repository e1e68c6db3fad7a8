package com.quadaro.meisternote.notelisting

import kotlinx.coroutines.flow.Flow

/**
 * Repository interface for NoteListing.
 */
interface NoteListingRepository {

    /**
     * Observe a NoteListing.
     *
     * @return A [Flow] of the NoteListingState.
     */
    fun observeNoteListing(): Flow<NoteListingState>

    /**
     * Toggle the expanded state of a [NoteGroup.Group].
     *
     * @param noteGroupId The ID of the [NoteGroup.Group] to toggle.
     */
    suspend fun toggleNoteGroupExpanded(noteGroupId: Long)

    /**
     * Refresh the note listing.
     */
    suspend fun refreshNoteListing()
}
