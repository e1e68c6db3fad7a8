/*
 * Writes a note change through the Android SQLDelight driver that createDriverFactory returns,
 * then reads it back through a second driver from the same factory. This shows the row outlives
 * the first connection.
 */
package com.quadaro.meisternote.db

import androidx.test.core.app.ApplicationProvider
import database.NoteChangeDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseDriverFactoryTest {
    @Test
    fun noteChangeStoredInTransactionIsReadBackAfterReopening() {
        val factory = createDriverFactory(ApplicationProvider.getApplicationContext())
        val driver = factory.createDriver()
        val database = NoteChangeDatabase(driver)
        // The insert runs inside a transaction, which commits before the driver is closed.
        database.transaction { database.noteChangeEntityQueries.add(NoteChangeEntity("fp-1", "[1]", 7, 3)) }
        // Closing the first driver makes the read below go through a new connection.
        driver.close()

        val reopened = NoteChangeDatabase(factory.createDriver()).noteChangeEntityQueries
        // getAllById(7) matches the third constructor value, 7, and returns the stored row
        // unchanged.
        assertEquals(listOf(NoteChangeEntity("fp-1", "[1]", 7, 3)), reopened.getAllById(7).executeAsList())
    }
}
