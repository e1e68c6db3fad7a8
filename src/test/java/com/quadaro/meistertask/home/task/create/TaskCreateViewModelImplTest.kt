/*
 * Seeds a DBFlow database with project Launch (10) and its active section Open (20), and creates a
 * checklist item through the real checklist repository. TaskCreateViewModelImpl is built for that
 * item, with a recent-projects use case that returns Launch. The view model fills the name,
 * project and section into uiState on its own. createTask then creates the task through the real
 * CreateTaskUseCaseImpl, wrapped to capture the Task. The status turns Created with the task's id
 * and the checklist item is removed. The wait helpers idle the main looper between polls because
 * the async queries answer on it.
 */
package com.quadaro.meistertask.home.task.create

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.quadaro.meistertask.home.projects.usecase.GetProjectSectionsUseCase
import com.quadaro.meistertask.home.projects.usecase.recentProjects.GetRecentProjectsUseCase
import com.quadaro.meistertask.home.task.create.TaskCreateState.TaskCreateStatus
import com.quadaro.meistertask.home.usecase.CreateTaskUseCase
import com.quadaro.meistertask.home.usecase.CreateTaskUseCaseImpl
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.repository.PersonalChecklistItemRepositoryImpl
import com.quadaro.shared.repository.ProjectImageRepositoryImpl
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.repository.TaskRepository
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.flowOf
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

/** The home's quick-create sheet: recent project and section filled in, a checklist item turned into a task. */
@RunWith(RobolectricTestRunner::class)
class TaskCreateViewModelImplTest {
    /**
     * The same Project object is saved in startDatabase and returned as the only recent project.
     */
    private val project = Project().apply { remoteId = 10L; name = "Launch"; status = Project.ProjectStatus.Active }

    @Before
    fun startDatabase() {
        val config = DatabaseConfig.builder(AppDatabase::class.java)
            .databaseName("MeisterTaskDb")
            .modelNotifier(DbConfigFactory.create())
            .build()
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext()).addDatabaseConfig(config).build())
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // Each save is asserted, so a seeding failure shows up here rather than as a missing
        // section later.
        assertTrue(project.save(db))
        // projectId 10 ties the section to Launch. The status is set to active.
        assertTrue(Section().apply { remoteId = 20L; name = "Open"; projectId = 10L; setStatus(Section.SectionStatus.Active) }.save(db))
    }

    @After
    fun closeDatabase() {
        // The reset comes before destroy, so the next init opens a database holding only the seed.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    @Test
    fun aChecklistItemBecomesATaskInTheRecentProjectsFirstSection() {
        val checklist = PersonalChecklistItemRepositoryImpl()
        // createItem is suspending, so it runs through onMainLooper; the item's remoteId is passed
        // to the view model below.
        val item = onMainLooper { checklist.createItem("Buy milk") }
        var created: Task? = null
        // The real use case writes to TaskRepository.instance. The wrapper below only records what
        // it returns.
        val createTask = CreateTaskUseCaseImpl(TaskRepository.instance)
        val viewModel = TaskCreateViewModelImpl(
            item.remoteId,
            // Only read when no recent project has a section
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProjectRepository::class.java)) { _, _, _ -> error("not used") } as ProjectRepository,
            ProjectImageRepositoryImpl(),
            SectionRepository.instance,
            checklist,
            object : CreateTaskUseCase {
                // Saves the created Task for the id and section assertions.
                override suspend fun invoke(params: CreateTaskUseCase.Params) = createTask(params).also { created = it }
            },
            object : GetRecentProjectsUseCase {
                override fun invoke(considerWritePermissions: Boolean) = flowOf(listOf(project))
                // Only project 10 counts as recent.
                override fun isRecentProject(projectId: Long) = projectId == 10L
            },
            object : GetProjectSectionsUseCase {
                // Sections are read from the seeded database, which gives section 20.
                override suspend fun getProjectSections(projectId: Long) = SectionRepository.instance.getSectionsForProject(projectId)
            },
        )

        // The name and section fill in asynchronously, so the test waits for both.
        val filled = awaitState(viewModel) { it.section != null && it.name.isNotEmpty() }
        assertEquals("Buy milk", filled.name)
        assertEquals(10L to "Launch", filled.project!!.id to filled.project!!.name)
        assertEquals(20L to "Open", filled.section!!.id to filled.section!!.name)

        // The status is polled afterwards, so the test holds whether creation finishes inside this
        // call or later.
        viewModel.createTask()
        val status = awaitState(viewModel) { it.status is TaskCreateStatus.Created }.status
        // The Created status carries the new task's internalOrRemoteId.
        assertEquals(TaskCreateStatus.Created(created!!.internalOrRemoteId), status)
        // The task takes the checklist item's text and the first section of the recent project.
        assertEquals("Buy milk" to 20L, created!!.name to created!!.getSectionID())
        // The checklist item it came from is gone
        awaitTrue { onMainLooper { checklist.findActionableItems() }.isEmpty() }
    }

    private fun awaitState(viewModel: TaskCreateViewModelImpl, done: (TaskCreateState) -> Boolean): TaskCreateState {
        // Polls with the predicate, then returns the state read after it held.
        awaitTrue { done(viewModel.uiState.value) }
        return viewModel.uiState.value
    }

    private fun awaitTrue(done: () -> Boolean) {
        // Polls for up to 15 s, idling the main looper each round.
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Fails the test if the condition never held.
        assertTrue(done())
    }

    /** Async queries answer on the main thread: wait for them while its looper runs. */
    private fun <T> onMainLooper(block: suspend () -> T): T {
        // Runs the block off the test thread so this thread can keep idling the main looper.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        // This loop has no time limit; it pumps until the block completes.
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }
    }
}
