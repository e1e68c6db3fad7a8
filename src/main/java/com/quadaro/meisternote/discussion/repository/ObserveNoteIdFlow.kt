package com.quadaro.meisternote.discussion.repository

import kotlinx.coroutines.flow.FlowCollector
import editor.bridge.NoteRepository

/**
 * Emits one value, the id that noteIdFor returns for this token.
 */
internal suspend fun FlowCollector<Long?>.emitObservedNoteId(
    noteRepository: NoteRepository,
    noteToken: String,
) {
    emit(noteRepository.noteIdFor(noteToken))
}
