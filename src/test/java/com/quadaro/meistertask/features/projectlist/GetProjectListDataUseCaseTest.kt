/*
 * Checks the project list use case against a real database under Robolectric. The setup stores two
 * projects, a group "Work" that holds project 1, and dashboard orders that put that group first
 * and project 2 second. Each test builds the use case around a fake login, and only its pro flag
 * differs between the two tests. `load` runs the use case on an IO coroutine while the test thread
 * idles the main looper, so any work posted to the main thread still runs. The tests read the
 * returned list by position, so the order of the items is part of what they check.
 */
package com.quadaro.meistertask.features.projectlist

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.resources.IconResourceProvider
import com.quadaro.meistertask.features.common.usecase.GetBasicUserProjectLimitUseCase
import com.quadaro.meistertask.features.projectlist.model.ProjectListItem
import com.quadaro.meistertask.features.projectlist.usecase.GetProjectListDataUseCase
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.DashboardOrder.DashboardOrderType
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.model.ProjectGroupOrder
import com.quadaro.shared.repository.ProjectGroupRepositoryImpl
import com.quadaro.shared.repository.ProjectImageRepositoryImpl
import com.quadaro.shared.repository.PersonRepositoryImpl
import com.quadaro.shared.repository.ProjectRepositoryImpl
import com.quadaro.shared.util.LoginManager
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.DbConfigFactory

/** The project list built from the projects, groups and orders saved in the database. */
@RunWith(RobolectricTestRunner::class)
class GetProjectListDataUseCaseTest {

    @Before
    fun startDatabase() {
        // FlowManager has to be initialised with this config before `getDatabase` below can hand
        // out the database the rows are written to.
        val config = DatabaseConfig.builder(AppDatabase::class.java)
            .databaseName("MeisterTaskDb")
            .modelNotifier(DbConfigFactory.create())
            .build()
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext())
            .addDatabaseConfig(config)
            .build())
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // This local helper saves an active project named "Project <id>". Wrapping the save in
        // `assertTrue` stops the setup at a failed save, before a missing row can change the list
        // the tests read.
        fun project(id: Long, restricted: Boolean = false) = assertTrue(Project().apply {
            remoteId = id
            name = "Project $id"
            status = Project.ProjectStatus.Active
            isRestricted = restricted
        }.save(db))
        project(1L)
        // Project 2 is the only restricted project, and no group order points at it, so it belongs
        // to no group.
        project(2L, restricted = true)
        assertTrue(ProjectGroup().apply { remoteId = 10L; name = "Work"; expanded = true }.save(db))
        // This group order is the only link between project 1 and group 10, and it is what places
        // project 1 under "Work".
        assertTrue(ProjectGroupOrder().apply { remoteId = 20L; projectId = 1L; projectGroupId = 10L; sequence = 1.0 }.save(db))
        // Index 0 gives remoteId 30 with sequence 0.0 for group 10, and index 1 gives remoteId 31
        // with sequence 1.0 for project 2. The type is stored through its `value`.
        listOf(10L to DashboardOrderType.ProjectGroup, 2L to DashboardOrderType.Project).forEachIndexed { i, (item, type) ->
            assertTrue(DashboardOrder().apply {
                remoteId = 30L + i; itemId = item; itemType = type.value; sequence = i.toDouble()
            }.save(db))
        }
    }

    @After
    fun closeDatabase() {
        // The reset comes before `destroy` and empties the database, so the next test's setup can
        // save the same remoteIds again.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    private fun load(pro: Boolean): List<ProjectListItem> {
        // The fake is logged in as user 1 and has no token, and `refreshSession` does nothing.
        // Only `isUserPro` varies between the tests.
        val login = object : LoginManager {
            override fun isLoggedIn() = true
            override fun getAuthToken(): String? = null
            override fun isUserPro() = pro
            override suspend fun refreshSession() {}
            override fun getUserId(): Long? = 1L
        }
        // The same `ProjectRepositoryImpl` instance goes to the limit use case and to the list use
        // case.
        val projects = ProjectRepositoryImpl(PersonRepositoryImpl(login))
        val useCase = GetProjectListDataUseCase(
            GetBasicUserProjectLimitUseCase(login, projects), projects,
            ProjectGroupRepositoryImpl(), ProjectImageRepositoryImpl()
        )
        val resources = IconResourceProvider(ApplicationProvider.getApplicationContext<android.content.Context>().resources, null)
        // Running on Dispatchers.IO leaves the test thread free to idle the main looper while the
        // call is in progress.
        val result = CoroutineScope(Dispatchers.IO).async { useCase(resources, isFromTaskDetail = false) }
        // The loop has no deadline, so a use case that never completes hangs the test rather than
        // failing it.
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // By this point the Deferred is already complete, so `await` returns at once with the
        // list, or rethrows the use case's exception.
        return runBlocking { result.await() }
    }

    @Test
    fun listsEachGroupWithItsProjectsThenTheProjectsInNoGroup() {
        // The expected order is: the "Work" group item holding project 1, then project 1 as its
        // own item, then the "Other projects" group item with id -2222, then project 2.
        val items = load(pro = true)
        val group = items[0] as ProjectListItem.GroupItem
        assertEquals("Work", group.group.label)
        assertEquals(listOf(1L), group.group.items.map { it.projectId })
        assertEquals(1L, (items[1] as ProjectListItem.ProjectItem).entity.projectId)
        val other = items[2] as ProjectListItem.GroupItem
        assertEquals(-2222L, other.id)
        assertEquals("Other projects", other.group.label)
        val ungrouped = (items[3] as ProjectListItem.ProjectItem).entity
        assertEquals(2L, ungrouped.projectId)
        // A pro user is no basic user: no card ahead of the list and no project is locked
        assertEquals(4, items.size)
        assertFalse(ungrouped.isRestricted)
    }

    @Test
    fun aBasicUserGetsTheCardFirstAndRestrictedProjectsLocked() {
        // Project 2 is saved as restricted and is the last item, and for a basic user that flag is
        // expected to come through as true.
        val items = load(pro = false)
        assertEquals(ProjectListItem.EmptyItem, items[0])
        assertTrue((items.last() as ProjectListItem.ProjectItem).entity.isRestricted)
    }
}
