/*
 * Runs the SQL for the NoteChangeEntity table over a SqlDriver: getAllById builds a Query that
 * reads four columns by position and maps them, while add and delete write rows and then notify
 * listeners registered under the table name, which makes any observed getAllById query run again.
 */
package com.quadaro.meisternote.db

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class NoteChangeEntityQueries(driver: SqlDriver) : TransacterImpl(driver) {
    /**
     * Columns are read in SELECT order: 0 userFingerprint, 1 changes, 2 noteId, 3 revisionId; the
     * !! throws if any of them comes back null.
     */
    fun <T : Any> getAllById(noteId: Long, mapper: (userFingerprint: String, changes: String, noteId: Long, revisionId: Long) -> T): Query<T> = GetAllByIdQuery(noteId) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getLong(2)!!,
            cursor.getLong(3)!!
        )
    }

    fun getAllById(noteId: Long): Query<NoteChangeEntity> = getAllById(noteId) { userFingerprint, changes, noteId_, revisionId ->
        NoteChangeEntity(
            userFingerprint,
            changes,
            noteId_,
            revisionId
        )
    }

    /**
     * Listeners are keyed by table name only, so any add or delete that notifies NoteChangeEntity
     * refreshes this query, whatever noteId it binds.
     */
    private inner class GetAllByIdQuery<out T : Any>(val noteId: Long, mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
            -874160295,
            "SELECT NoteChangeEntity.userFingerprint, NoteChangeEntity.changes, NoteChangeEntity.noteId, NoteChangeEntity.revisionId FROM NoteChangeEntity WHERE noteId = ?",
            mapper,
            1
        ) {
            bindLong(0, noteId)
        }

        override fun addListener(listener: Listener) {
            driver.addListener("NoteChangeEntity", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("NoteChangeEntity", listener = listener)
        }

        override fun toString(): String = "NoteChangeEntity.sq:getAllById"
    }

    /**
     * INSERT OR REPLACE overwrites a row that clashes on a unique key instead of failing.
     */
    fun add(NoteChangeEntity: NoteChangeEntity) {
        driver.execute(
            identifier = -1194034779,
            sql = "INSERT OR REPLACE INTO NoteChangeEntity (userFingerprint, changes, noteId, revisionId) VALUES (?, ?, ?, ?)",
            parameters = 4
        ) {
            bindString(0, NoteChangeEntity.userFingerprint)
            bindString(1, NoteChangeEntity.changes)
            bindLong(2, NoteChangeEntity.noteId)
            bindLong(3, NoteChangeEntity.revisionId)
        }

        // The emitted name must match the one passed to addListener, or observers of getAllById
        // are not refreshed.
        notifyQueries(-1194034779) { emit -> emit("NoteChangeEntity") }
    }

    fun delete(userFingerprint: String) {
        driver.execute(-483805657, """DELETE FROM NoteChangeEntity WHERE userFingerprint = ?""", 1) {
            bindString(0, userFingerprint)
        }
        notifyQueries(-483805657) { emit -> emit("NoteChangeEntity") }
    }
}
