/*
 * A hand-built SQLDelight database. Extension functions on the NoteChangeDatabase class return a
 * fixed schema and a database bound to a given driver. The schema creates its single table at
 * version 1.
 */
package com.quadaro.meisternote.db

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import database.NoteChangeDatabase
import kotlin.reflect.KClass

internal val KClass<NoteChangeDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
    get() = NoteChangeDatabaseImpl.NoteChangeSchema

internal fun KClass<NoteChangeDatabase>.newInstance(driver: SqlDriver): NoteChangeDatabase =
    NoteChangeDatabaseImpl(driver)

private class NoteChangeDatabaseImpl(
    driver: SqlDriver,
) : TransacterImpl(driver), NoteChangeDatabase {
    // The queries use the same driver as the transacter, so they can run inside its transactions.
    override val noteChangeEntityQueries: NoteChangeEntityQueries =
        NoteChangeEntityQueries(driver)

    object NoteChangeSchema : SqlSchema<QueryResult.Value<Unit>> {
        // The schema is at version 1, and migrate below runs no SQL for any pair of versions, so
        // an existing table is kept unchanged.
        override val version: Long
            get() = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            return QueryResult.Value(createTable(driver))
        }

        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion,
        ): QueryResult.Value<Unit> {
            return QueryResult.Value(Unit)
        }

        private fun createTable(driver: SqlDriver) {
            // userFingerprint is the primary key, so the table holds at most one row per
            // fingerprint across all notes. The statement has no bound parameters, which is why
            // the count is 0.
            driver.execute(
                null,
                """CREATE TABLE NoteChangeEntity (
    userFingerprint TEXT PRIMARY KEY NOT NULL,
    changes TEXT NOT NULL,
    noteId INTEGER NOT NULL,
    revisionId INTEGER NOT NULL
)""",
                0
            )
        }
    }
}
