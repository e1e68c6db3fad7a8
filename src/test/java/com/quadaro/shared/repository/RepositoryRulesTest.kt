/*
 * Robolectric tests of TaskRepository, DashboardOrderRepository and ProjectSettingRepository on
 * the app's DBFlow database, set up before each test and reset after. Data is saved directly on
 * the writable database. Repository calls whose answers come back on the main thread go through
 * onMainLooper, which drives the Robolectric main looper until they finish.
 */
package com.quadaro.shared.repository

import androidx.test.core.app.ApplicationProvider
import com.quadaro.meistertask.features.project.usecase.EnableProjectSettingsUseCase
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.DashboardOrder.DashboardOrderType
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.DbConfigFactory

/** Rules of the repositories over the app database. */
@RunWith(RobolectricTestRunner::class)
class RepositoryRulesTest {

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
        // createTask gives an unsaved task; the first save inserts it and the second updates its
        // name.
        val task = repository.createTask().apply { name = "Draft" }
        assertTrue(task.save(db))
        task.name = "Final"
        assertTrue(task.save(db))

        // Found by remote id with the updated name.
        val byRemoteId = runBlocking { repository.loadById(task.remoteId) }!!
        assertEquals("Final", byRemoteId.name)
        // A new task's internal id starts equal to its remote id
        assertEquals(task.remoteId, repository.findByIdBlocking(task.internalID!!)!!.remoteId)
    }

    @Test
    fun nextDashboardOrderFollowsTheHighestOfItsTypeAndAFirstGroupGoesBeforeTheProjects() {
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // Two project orders, with sequences 30000.0 and 60000.0.
        listOf(30000.0, 60000.0).forEachIndexed { i, seq ->
            assertTrue(DashboardOrder().apply {
                remoteId = i + 1L
                itemId = i + 1L
                itemType = DashboardOrderType.Project.value
                sequence = seq
            }.save(db))
        }
        val repository = DashboardOrderRepository.getRepository()
        // The next project order is 75000.0, after the highest at 60000.0.
        assertEquals(75000.0, onMainLooper { repository.getOrderValue(DashboardOrderType.Project) }, 0.0)
        // With no group rows, a group gets 15000.0, below the lowest project at 30000.0.
        assertEquals(15000.0, onMainLooper { repository.getOrderValue(DashboardOrderType.ProjectGroup) }, 0.0)
    }

    @Test
    fun anEnabledProjectSettingIsReadBackUnderItsKey() {
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        assertTrue(Project().apply { remoteId = 7L; name = "Launch" }.save(db))
        val repository = ProjectSettingRepository.getRepository()
        onMainLooper { EnableProjectSettingsUseCase(repository).enableSetting(7L, ProjectSetting.Name.TimeTracking) }
        // The save runs as a queued transaction
        FlowManager.getDatabase(AppDatabase::class.java).transactionExecutor.submit {}.get()
        val names = arrayOf(ProjectSetting.Name.TimeTracking)
        assertEquals(true, onMainLooper { repository.getSettingsMap(7L, names) }[ProjectSetting.Name.TimeTracking])
        // Project 8 has no setting, and the map gives false rather than null for it.
        assertEquals(false, onMainLooper { repository.getSettingsMap(8L, names) }[ProjectSetting.Name.TimeTracking])
    }

    /** Async queries answer on the main thread: wait for them while its looper runs. */
    private fun <T> onMainLooper(block: suspend () -> T): T {
        // Runs the block off the test thread, so this thread is free to pump the main looper.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        while (!result.isCompleted) {
            // Runs whatever the block has posted to the main looper so far.
            shadowOf(Looper.getMainLooper()).idle()
            // The loop has no time limit; it ends only when the block completes or fails.
            Thread.sleep(5)
        }
        // Already complete, so await returns at once, giving the result or rethrowing the block's
        // exception.
        return runBlocking { result.await() }
    }
}
