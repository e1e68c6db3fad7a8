/*
 * Serves note changes through NoteChangeEntityQueries: reads become a flow that re-runs on table
 * changes and emits only rows absent from the previous result, while writes apply each list in one
 * IO-dispatched transaction.
 */
package com.quadaro.meisternote.db

import app.cash.sqldelight.coroutines.asFlow
import kotlinx.coroutines.flow.Flow

internal class NoteChangeDaoImpl(
    private val queries: NoteChangeEntityQueries,
) : NoteChangeDao {
    override fun getChangesForNote(noteId: Long): Flow<List<NoteChangeEntity>> = queries
        .getAllById(noteId)
        .asFlow()
        .distinctList()

    override suspend fun add(entities: List<NoteChangeEntity>) {
        queries.runInTransaction {
            entities.forEach {
                queries.add(it)
            }
        }
    }

    override suspend fun delete(entities: List<NoteChangeEntity>) {
        queries.runInTransaction {
            entities.forEach {
                // Deletion matches userFingerprint alone, so every row with that fingerprint is
                // removed, whatever its note.
                queries.delete(it.userFingerprint)
            }
        }
    }
}
