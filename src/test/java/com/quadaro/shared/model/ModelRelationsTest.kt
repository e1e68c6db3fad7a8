/*
 * Robolectric tests that set up DBFlow with the app's AppDatabase before each test and reset it
 * after. Models are saved synchronously on the writable database and read back through queries,
 * relation getters and repositories. The cases cover task to section to project, a task's
 * checklists and items, and ProjectSyncResetMigration on projects in different sync states.
 */
package com.quadaro.shared.model

import androidx.test.core.app.ApplicationProvider
import app.db.migration.ProjectSyncResetMigration
import com.quadaro.shared.repository.ChecklistItemRepository
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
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

/** Models saved through the app's database and read back through their relations. */
@RunWith(RobolectricTestRunner::class)
class ModelRelationsTest {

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
        // reset deletes the database's contents before destroy drops FlowManager's state, so each
        // test's init starts empty.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    /** Saves run at once on the writable database, as the sync saves them. */
    private val db get() = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase

    /**
     * Sync in progress is given the same flag as fully synced, so a fully synced project also
     * starts with a sync in progress, which the migration test relies on.
     */
    private fun project(id: Long, fullySynced: Boolean) = Project().apply {
        remoteId = id
        name = "Project $id"
        setFullySynced(fullySynced)
        setSyncInProgress(fullySynced)
    }

    @Test
    fun taskFindsItsSectionAndTheSectionItsProject() {
        assertTrue(project(1L, false).save(db))
        assertTrue(Section().apply { remoteId = 10L; name = "Doing"; projectId = 1L }.save(db))
        val task = Task().apply { remoteId = 100L; name = "Write"; setSectionId(10L) }
        assertTrue(task.save(db))

        // querySingle gives null when no row matches, and !! turns that into a test failure.
        val loaded = SQLite.select().from(Task::class.java).where(Task_Table.remoteId.eq(100L)).querySingle()!!
        // The section is resolved from the loaded task's sectionId of 10.
        val section = loaded.section!!
        assertEquals("Doing", section.name)
        // The project is looked up by the section's projectId of 1.
        val owner = SQLite.select().from(Project::class.java).where(Project_Table.remoteId.eq(section.projectId)).querySingle()!!
        assertEquals("Project 1", owner.name)
    }

    @Test
    fun checklistHoldsItsItemsAndTheNextSequenceFollowsTheLast() {
        val task = Task().apply { remoteId = 100L; name = "Write" }
        assertTrue(task.save(db))
        assertTrue(Checklist().apply { remoteId = 20L; name = "Steps"; taskId = 100L }.save(db))
        // Items 200 and 201 at sequences 1000.0 and 3000.0, both in checklist 20 of task 100.
        listOf(1000.0, 3000.0).forEachIndexed { i, seq ->
            assertTrue(ChecklistItem().apply { remoteId = 200L + i; name = "Step $i"; checklistId = 20L; sequence = seq }.save(db))
        }
        // Another checklist's item stays out
        assertTrue(Checklist().apply { remoteId = 21L; name = "Other" }.save(db))
        // Checklist 21 has no task id set, so item 300 reaches no task.
        assertTrue(ChecklistItem().apply { remoteId = 300L; name = "Other"; checklistId = 21L; sequence = 9000.0 }.save(db))

        // Only checklist 20 carries taskId 100.
        assertEquals(listOf(20L), task.checklists.map { it.remoteId })
        val repository = ChecklistItemRepository.instance
        // Items are compared as a set, so the query's order does not matter.
        assertEquals(setOf(200L, 201L), repository.queryAllByTask(100L).map { it.remoteId }.toSet())
        // The delta of 0.0 demands an exact match.
        assertEquals(18000.0, repository.getProgress(20L), 0.0)
    }

    @Test
    fun syncResetMigrationResetsOnlyFullySyncedProjects() {
        assertTrue(project(1L, true).save(db))
        // Project 2 is not fully synced but still has a sync in progress, so the migration's
        // filter is what keeps this flag.
        assertTrue(project(2L, false).apply { setSyncInProgress(true) }.save(db))

        // Run directly on the writable database, outside any DBFlow migration step.
        ProjectSyncResetMigration().migrate(db)

        // Keyed by remote id; getValue throws if either project has gone.
        val projects = SQLite.select().from(Project::class.java).queryList().associateBy { it.remoteId }
        assertFalse(projects.getValue(1L).isFullySynced)
        assertFalse(projects.getValue(1L).isSyncInProgress)
        // Not fully synced: its sync in progress stays
        assertTrue(projects.getValue(2L).isSyncInProgress)
    }
}
