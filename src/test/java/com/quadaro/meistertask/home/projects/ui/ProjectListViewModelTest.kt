/*
 * Builds a dashboard ProjectListViewModel over a real DBFlow database seeded in startDatabase. The
 * user, licence limit, recent projects and project sync are hand-written proxies or objects. The
 * seed holds group Sales (5), which owns Launch (10) through a ProjectGroupOrder, and Website
 * (11), which has only a dashboard order. The tests expect an empty Recent projects group (-3333)
 * first, then Sales, then an Other projects group (-2222) that collects the ungrouped Website.
 * Each test collects the view model's data flow through onMainLooper. closeDatabase resets and
 * destroys FlowManager so the next startDatabase begins from the seed alone.
 */
package com.quadaro.meistertask.home.projects.ui

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import account.UserManager
import app.resources.IconResourceProvider
import com.quadaro.meistertask.home.projects.usecase.GetProjectListDataUseCase
import com.quadaro.meistertask.home.projects.usecase.recentProjects.GetRecentProjectsUseCase
import com.quadaro.meistertask.sync.engine.SyncEngine
import com.quadaro.meistertask.sync.engine.SyncErrorMapper
import com.quadaro.meistertask.sync.operation.person.PersonGraphqlSyncOperation
import com.quadaro.meistertask.sync.operation.person.PersonSyncOperation
import com.quadaro.meistertask.sync.operation.projectList.ProjectListSyncOperation
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.model.ProjectGroupOrder
import com.quadaro.shared.repository.DashboardOrderRepository
import com.quadaro.shared.repository.ProjectGroupOrderRepositoryImpl
import com.quadaro.shared.repository.ProjectGroupRepositoryImpl
import com.quadaro.shared.repository.ProjectImageRepositoryImpl
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectRepositoryImpl
import com.quadaro.shared.usecase.BasicUserProjectLimit
import com.quadaro.shared.usecase.SyncProjectIfNeededUseCase
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import projectlist.ProjectListItem.ProjectGroupItem
import projectlist.ProjectListItem.ProjectItem
import storage.DbConfigFactory

/** The home project list of a signed-in user with a paid licence: groups, their projects, the ungrouped ones. */
@RunWith(RobolectricTestRunner::class)
class ProjectListViewModelTest {

    @Before
    fun startDatabase() {
        // Models saved through DBFlow below pass through this model notifier. The raw SQL inserts
        // in the refetch test do not.
        val config = DatabaseConfig.builder(AppDatabase::class.java)
            .databaseName("MeisterTaskDb")
            .modelNotifier(DbConfigFactory.create())
            .build()
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext()).addDatabaseConfig(config).build())
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // Group 5 is saved as expanded, so its project is shown under it.
        ProjectGroup().apply { remoteId = 5L; name = "Sales"; expanded = true }.save(db)
        // Dashboard sequence 1.0 puts the Sales group ahead of Website, which is at 2.0.
        DashboardOrder().apply { id = 1L; itemId = 5L; itemType = "ProjectGroup"; sequence = 1.0 }.save(db)
        Project().apply { remoteId = 10L; name = "Launch"; status = Project.ProjectStatus.Active }.save(db)
        // This order row places Launch (10) in group 5. Website gets none, so it lands in the
        // ungrouped list.
        ProjectGroupOrder().apply { remoteId = 2L; projectId = 10L; projectGroupId = 5L; sequence = 1.0 }.save(db)
        Project().apply { remoteId = 11L; name = "Website"; status = Project.ProjectStatus.Active }.save(db)
        DashboardOrder().apply { id = 3L; itemId = 11L; itemType = "Project"; sequence = 2.0 }.save(db)
    }

    @After
    fun closeDatabase() {
        // The reset comes before destroy, so the next init opens a database holding only the seed.
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    @Test
    fun listsGroupsWithTheirProjectsThenTheUngroupedOnes() {
        val viewModel = paidUsersProjectList()

        // Emissions without any ProjectItem are skipped, so the rows come from the loaded list.
        val items = onMainLooper { viewModel.data.first { list -> list.any { it is ProjectItem } } }
        // Each item becomes one string, so the whole list is compared in a single assertion.
        val rows = items.map {
            when (it) {
                is ProjectGroupItem -> "group ${it.group.id} ${it.group.title} ${it.group.projects.map { p -> p.name }}"
                is ProjectItem -> "project ${it.project.id} in ${it.project.groupId}"
                else -> it.toString()
            }
        }
        // Each group row lists its projects and is followed by one project row per project. The
        // recent group is empty because the recent use case emits an empty list.
        assertEquals(
            listOf(
                "group -3333 Recent projects []",
                "group 5 Sales [Launch]",
                "project 10 in 5",
                "group -2222 Other projects [Website]",
                "project 11 in -2222",
            ),
            rows,
        )
    }

    @Test
    fun searchKeepsOnlyGroupsWithMatchingProjects() {
        val viewModel = paidUsersProjectList()
        // The upper-case query still finds Website, so matching ignores case.
        viewModel.setSearchQuery("WEB")

        val items = onMainLooper { viewModel.data.first { list -> list.any { it is ProjectItem } } }
        val groups = items.filterIsInstance<ProjectGroupItem>().map { it.group.id to it.group.projects.map { p -> p.name } }
        // Sales drops out because Launch doesn't match, and the empty recent group drops too.
        assertEquals(listOf(-2222L to listOf("Website")), groups)
    }

    @Test
    fun aRefetchSyncsTheProjectListThroughTheEngineAndReloadsWhenItEnds() {
        // This view model gets the real SyncEngine, not the default instance built without a
        // constructor.
        val viewModel = paidUsersProjectList(engineWithProjectListSync())
        onMainLooper { viewModel.data.first { list -> list.any { it is ProjectItem } } }
        // The owner's lifecycle getter throws, so the test fails if onResume reads it.
        viewModel.onResume(object : LifecycleOwner { override val lifecycle: Lifecycle get() = error("not used") })
        // Let the resume's own load and sync finish
        onMainLooper { delay(500) }

        // Stored without a change notification: only a reload shows it
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // Raw inserts use the table's own column names, such as status_ and itemType_, and replace
        // on conflict.
        db.insertWithOnConflict("Project", null, ContentValues().apply { put("remoteId", 12L); put("name", "Docs"); put("status_", Project.ProjectStatus.Active.value) }, SQLiteDatabase.CONFLICT_REPLACE)
        // Sequence 3.0 puts Docs after Website in the dashboard order.
        db.insertWithOnConflict("DashboardOrder", null, ContentValues().apply { put("remoteId", 4L); put("itemId", 12L); put("itemType_", "Project"); put("sequence", 3.0) }, SQLiteDatabase.CONFLICT_REPLACE)
        // Only a reload can reveal Docs, because the raw inserts raised no change notification.
        viewModel.refetchData(forceRefresh = true)

        // Waits up to 5 s for an emission that contains project 12.
        val items = onMainLooper { withTimeout(5_000) { viewModel.data.first { list -> list.any { it is ProjectItem && it.project.id == 12L } } } }
        // Grouped and ungrouped project rows together come out in dashboard order: 10, 11, 12.
        assertEquals(listOf(10L, 11L, 12L), items.filterIsInstance<ProjectItem>().map { it.project.id })
        // No screen clears this view model: its listener of the shared model-change notifier must not outlive the test.
        viewModel.viewModelScope.cancel()
        // Idling runs any main-thread work left by the cancellation.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The real engine; its project list operation has no server, so each run ends failed at once. */
    private fun engineWithProjectListSync(): SyncEngine {
        // Maps SyncEngine constructor parameter types to the arguments to pass. The operations are
        // allocated without running a constructor, so their fields keep default values. The
        // PersonSyncOperation slot gets a PersonGraphqlSyncOperation.
        val given = mapOf(
            ProjectListSyncOperation::class.java to unsafe.allocateInstance(ProjectListSyncOperation::class.java),
            PersonSyncOperation::class.java to unsafe.allocateInstance(PersonGraphqlSyncOperation::class.java),
            errors.ErrorMapper::class.java to SyncErrorMapper(),
        )
        // single() throws if SyncEngine has anything but exactly one public constructor.
        val constructor = SyncEngine::class.java.constructors.single()
        // Any other parameter gets one of two things. An interface gets a proxy from unused. A
        // class gets an instance allocated without its constructor.
        return constructor.newInstance(*constructor.parameterTypes.map { given[it] ?: if (it.isInterface) unused(it) else unsafe.allocateInstance(it) }.toTypedArray()) as SyncEngine
    }

    /**
     * By default the engine is allocated without running its constructor. That is enough for tests
     * that never refetch.
     */
    private fun paidUsersProjectList(engine: SyncEngine = unsafe.allocateInstance(SyncEngine::class.java) as SyncEngine): ProjectListViewModel {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val resources = IconResourceProvider(context.resources, context.theme)
        // Only hasPaidLicence is answered, with true; any other call throws, so the test fails if
        // the view model asks for more.
        val paidUser = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserManager::class.java)) { _, method, _ ->
            if (method.name == "hasPaidLicence") true else error("not used")
        } as UserManager
        // Not a basic user, limit not exceeded and no project restricted, so the licence rules let
        // every project through.
        val limit = object : BasicUserProjectLimit {
            override fun isBasicUser() = false
            override suspend fun isProjectLimitExceeded() = false
            override fun isProjectRestricted(project: Project?) = false
        }
        val viewModel = ProjectListViewModel(
            ProjectListViewModel.Source.Dashboard,
            object : GetRecentProjectsUseCase {
                // Recent projects always emit an empty list, which the expected rows show as an
                // empty recent group.
                override fun invoke(considerWritePermissions: Boolean) = flowOf(emptyList<Project>())
                override fun isRecentProject(projectId: Long) = false
            },
            resources,
            ProjectGroupRepositoryImpl(),
            ProjectGroupOrderRepositoryImpl(),
            DashboardOrderRepository.getRepository(),
            ProjectImageRepositoryImpl(),
            GetProjectListDataUseCase(limit, ProjectRepositoryImpl(unused(PersonRepository::class.java)), ProjectGroupRepositoryImpl(), ProjectImageRepositoryImpl(), resources),
            object : SyncProjectIfNeededUseCase {
                // Project syncs do nothing.
                override suspend fun syncIfNeeded(projectId: Long) = Unit
            },
            engine,
            paidUser,
        )

        return viewModel
    }

    /**
     * Returns a proxy for an interface. Methods returning primitive boolean answer false; every
     * other call throws.
     */
    private fun <T> unused(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ ->
        if (method.returnType == java.lang.Boolean.TYPE) false else error("not used")
    })

    /**
     * Reads the static theUnsafe field by reflection to reach allocateInstance, which creates
     * objects without running any constructor.
     */
    private val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe

    /** Async queries answer on the main thread: wait for them while its looper runs. */
    private fun <T> onMainLooper(block: suspend () -> T): T {
        // The block runs off the test thread, which stays free to idle the main looper that the
        // queries answer on.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        // Pumps for at most 5 s. await then returns the block's result or rethrows its exception.
        val end = System.currentTimeMillis() + 5_000
        while (!result.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return runBlocking { result.await() }
    }
}
