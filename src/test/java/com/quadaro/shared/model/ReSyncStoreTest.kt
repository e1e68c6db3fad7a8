/*
 * Robolectric test of ReSync persistence with DBFlow set up as the app does. Saving sets an
 * autoincrement id and sends a SAVE event through DirectModelNotifier. The generated ReSync_Table
 * columns then find the row, and a second save of the same model updates it. The static helpers
 * report whether an item was tried and remove its entry once it has synced.
 */
package com.quadaro.shared.model

import androidx.test.core.app.ApplicationProvider
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.runtime.DirectModelNotifier
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import db.config.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.DbConfigFactory

/** The DBFlow replacement through the ReSync model and its generated ReSync_Table adapter. */
@RunWith(RobolectricTestRunner::class)
class ReSyncStoreTest {

    @Before
    fun startDatabase() {
        // As Meistertask.initDatabase does
        val config = DatabaseConfig.builder(AppDatabase::class.java)
            .databaseName("MeisterTaskDb")
            .modelNotifier(DbConfigFactory.create())
            .build()
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext())
            .addDatabaseConfig(config)
            .build())
    }

    @After
    fun closeDatabase() {
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    @Test
    fun savedModelGetsItsKeyAndIsFoundByWhereClause() {
        val saved = mutableListOf<Long>()
        // The assertion below expects saves to reach this listener, so the test depends on
        // DbConfigFactory's notifier passing events to DirectModelNotifier.
        DirectModelNotifier.get().registerForModelStateChanges(ReSync::class.java,
            DirectModelNotifier.OnModelStateChangedListener<ReSync> { model, action ->
                if (action == BaseModel.Action.SAVE) saved += model.localItemId
            })
        val reSync = ReSync().apply {
            createdAt = 1000L
            localItemId = 42L
            itemType = "Task"
        }
        assertTrue(reSync.save())
        // A positive id shows the insert wrote its generated key back into the model.
        assertTrue(reSync.id > 0)
        // Exactly one SAVE event, for local item 42, by this point.
        assertEquals(listOf(42L), saved)

        assertTrue(ReSync.wasAlreadyTriedToResync(42L))
        // No entry exists for item 43, so the lookup must not match a neighbouring id.
        assertFalse(ReSync.wasAlreadyTriedToResync(43L))
        val loaded = SQLite.select().from(ReSync::class.java)
            .where(ReSync_Table.localItemId.eq(42L)).and(ReSync_Table.itemType.eq("Task"))
            .querySingle()!!
        // The row found by item id and type is the one just saved.
        assertEquals(reSync.id, loaded.id)
        assertEquals(1000L, loaded.createdAt)

        // A second save of the same model updates its row instead of adding one
        reSync.itemType = "Section"
        assertTrue(reSync.save())
        // Still one row after the second save.
        assertEquals(1L, SQLite.selectCountOf().from(ReSync::class.java).count())
        assertEquals("Section", SQLite.select().from(ReSync::class.java).querySingle()!!.itemType)

        ReSync.successfullySynced(42L)
        // After successfullySynced(42L), item 42 no longer counts as tried.
        assertFalse(ReSync.wasAlreadyTriedToResync(42L))
    }
}
