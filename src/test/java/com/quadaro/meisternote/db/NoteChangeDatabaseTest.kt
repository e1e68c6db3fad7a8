/*
 * Runs NoteChangeDatabase on an in-memory JDBC SQLite driver, so the schema has to be created by
 * hand first. The test checks how add, getAllById and delete treat rows.
 */
package com.quadaro.meisternote.db

import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import database.NoteChangeDatabase
import org.junit.Assert.assertEquals
import org.junit.Test

class NoteChangeDatabaseTest {
    @Test
    fun changesAreKeptOnePerFingerprintAndReadByNote() {
        val driver = JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY)
        NoteChangeDatabase.Schema.create(driver)
        val queries = NoteChangeDatabase(driver).noteChangeEntityQueries

        queries.add(NoteChangeEntity("fp-1", "[1]", 7, 1))
        // A second add with the same fingerprint replaces the first row instead of adding another
        // one.
        queries.add(NoteChangeEntity("fp-1", "[1,2]", 7, 2))
        queries.add(NoteChangeEntity("fp-2", "[3]", 8, 1))

        // Only the row with 7 comes back, and the fp-2 row filed under 8 is left out.
        assertEquals(listOf(NoteChangeEntity("fp-1", "[1,2]", 7, 2)), queries.getAllById(7).executeAsList())
        // delete takes a fingerprint and removes that row.
        queries.delete("fp-1")
        assertEquals(emptyList<NoteChangeEntity>(), queries.getAllById(7).executeAsList())
    }
}
