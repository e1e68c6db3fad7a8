/*
 * Snapshot of the listing: grouped notes plus a note-limit flag.
 */
package com.quadaro.meisternote.notelisting

class NoteListingState(
    val isNoteLimitReached: Boolean,
    val groups: List<NoteGroup>
)
