/*
 * Defines how note change rows are added, removed and observed as a stream for one note.
 */
package com.quadaro.meisternote.db

import kotlinx.coroutines.flow.Flow

interface NoteChangeDao {

    suspend fun add(entities: List<NoteChangeEntity>)
    suspend fun delete(entities: List<NoteChangeEntity>)
    fun getChangesForNote(noteId: Long): Flow<List<NoteChangeEntity>>
}
