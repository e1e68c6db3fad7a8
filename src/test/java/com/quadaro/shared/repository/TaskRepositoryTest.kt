package com.quadaro.shared.repository

import androidx.test.core.app.ApplicationProvider
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.DbConfigFactory

/** A task created, changed and read back through its repository. */
@RunWith(RobolectricTestRunner::class)
class TaskRepositoryTest {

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
    fun createdTaskIsSavedUpdatedAndFoundByItsRemoteAndInternalId() {
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        val repository = TaskRepository.instance
        val task = repository.createTask().apply { name = "Draft" }
        assertTrue(task.save(db))
        task.name = "Final"
        assertTrue(task.save(db))

        val byRemoteId = runBlocking { repository.loadById(task.remoteId) }!!
        assertEquals("Final", byRemoteId.name)
        // A new task's internal id starts equal to its remote id
        assertEquals(task.remoteId, repository.findByIdBlocking(task.internalID!!)!!.remoteId)
    }
}
