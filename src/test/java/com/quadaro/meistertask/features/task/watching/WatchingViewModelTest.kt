/*
 * Runs the watcher view model on a real database set up by hand. Three people, 7, 8 and 9, hold
 * rights in project 1, person 8 is the task's assignee, and the login reports user 7. After
 * loadMembers the test polls the members state until it is filled. It expects 7 and 9, so the
 * assignee is left out while the signed-in user stays.
 */
package com.quadaro.meistertask.features.task.watching

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.quadaro.meistertask.features.common.usecase.task.GetTaskAssigneeUseCase
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptions
import com.quadaro.meistertask.features.task.watching.viewmodel.WatchingViewModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectRight
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.TaskSubscription
import com.quadaro.shared.repository.PersonRepositoryImpl
import com.quadaro.shared.repository.ProjectRepositoryImpl
import com.quadaro.shared.util.LoginManager
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.DbConfigFactory

/** The people a task's watcher list offers: the project's members, without the assignee. */
@RunWith(RobolectricTestRunner::class)
class WatchingViewModelTest {

    @Before
    fun startDatabase() {
        // Initialises DBFlow directly with the app database under the name MeisterTaskDb and the
        // model notifier from DbConfigFactory.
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
        // reset clears the data and destroy undoes the init above, so the next test's
        // startDatabase begins from scratch.
        FlowManager.destroy()
    }

    @Test
    fun offersTheProjectMembersButNotTheAssignee() {
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        assertTrue(Project().apply { remoteId = 1L; name = "Launch" }.save(db))
        // One role row, id 1, that every ProjectRight below points to.
        assertTrue(Role().apply { remoteId = 1L }.save(db))
        val people = listOf(7L, 8L, 9L).map { id ->
            Person().apply { remoteId = id; firstname = "P$id" }.also { person ->
                assertTrue(person.save(db))
                assertTrue(ProjectRight().apply { remoteId = id; personId = id; projectId = 1L; roleId = 1L }.save(db))
            }
        }
        // A fixed login: signed in, pro, no token, user id 7; refreshSession does nothing.
        val login = object : LoginManager {
            override fun isLoggedIn() = true
            override fun getAuthToken(): String? = null
            override fun isUserPro() = true
            override suspend fun refreshSession() {}
            override fun getUserId(): Long? = 7L
        }
        val persons = PersonRepositoryImpl(login)
        val viewModel = WatchingViewModel(
            taskId = 40L,
            personRepository = persons,
            projectRepository = ProjectRepositoryImpl(persons),
            getTaskWatchers = object : GetTaskSubscriptions {
                override suspend fun getSubscriptions(taskId: Long): List<TaskSubscription> = emptyList()
            },
            getTaskAssignee = object : GetTaskAssigneeUseCase {
                override suspend fun getAssignee(taskId: Long): Person = people[1]
            },
        )

        viewModel.loadMembers(1L)
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper between checks for up to ten seconds; an empty list at the
        // deadline fails the assertion below.
        while (viewModel.members.value.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        // Sorted, since the order of the view model's members is not checked.
        assertEquals(listOf(7L, 9L), viewModel.members.value.map { it.remoteId }.sorted())
    }
}
