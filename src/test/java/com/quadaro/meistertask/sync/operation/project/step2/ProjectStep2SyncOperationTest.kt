/*
 * Runs ProjectStep2SyncOperation for project 5 against a MockWebServer with a real DBFlow
 * database, then checks what it stored. Each test first saves a project row named Old with
 * lastChangeId 42. It then queues the ProjectStep2Query answer, whose one section has task 100 and
 * cursor t2 for more tasks, followed by the answer for that section's next task page. When that
 * page brings task 101, the project becomes Board, fully synced, keeps lastChangeId 42, and both
 * tasks are stored. When it brings null data and an error, the result is Failed and the project
 * keeps its old name and is not fully synced.
 */
package com.quadaro.meistertask.sync.operation.project.step2

import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo.ApolloClient
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.queue.RecentProjectsSyncQueue
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.Task_Table
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectRepositoryImpl
import com.quadaro.shared.tracking.performance.AppPerformanceImpl
import com.quadaro.shared.util.RemoteConfig
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import db.config.AppDatabase
import java.lang.reflect.Proxy
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.DbConfigFactory

/** Step 2 of a project's sync against a local server, stored through the app's database. */
@RunWith(RobolectricTestRunner::class)
class ProjectStep2SyncOperationTest {
    /**
     * Started as the instance is built; JUnit makes one instance, and so one server, per test.
     */
    private val server = MockWebServer().apply { start() }

    @Before
    fun startDatabase() {
        val config = DatabaseConfig.builder(AppDatabase::class.java)
            .databaseName("MeisterTaskDb")
            .modelNotifier(DbConfigFactory.create())
            .build()
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext())
            .addDatabaseConfig(config)
            .build())
    }

    @After
    fun tearDown() {
        server.shutdown()
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    /**
     * Builds one task's JSON in section 9, using the id for id, token, name and sequence. For
     * example, task(100) gives id 100, token t100, name Task 100 and sequence 100.0. All other
     * fields are listed, most as null, and the attachments page is empty.
     */
    private fun task(id: Int) = """{"__typename":"Task","id":$id,"assigned_to_id":null,"attachments_count":0,""" +
        """"closed_cl_items_count":0,"total_cl_items_count":0,"comments_count":0,"due":null,"token":"t$id",""" +
        """"name":"Task $id","section_id":9,"sequence":$id.0,"status":1,"notes":null,"created_at":null,""" +
        """"updated_at":null,"status_changed_by_id":null,"status_updated_at":null,"task_labels_paginated":null,""" +
        """"attachments_paginated":{"nodes":[]},"custom_fields_paginated":null,"checklists_paginated":null,""" +
        """"task_pin":null,"timeline_item":null,"task_subscriptions_paginated":null,""" +
        """"owner_relationships_paginated":null,"work_intervals_paginated":null}"""

    @Test
    fun projectIsStoredFullySyncedWithEveryTaskPageOfItsSections() {
        // The writable database that the row below is saved into before the sync runs.
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // save returning true shows the row is in place before the operation starts.
        assertTrue(Project().apply { remoteId = 5; name = "Old"; lastChangeId = 42 }.save(db))
        // Section 9 of project 5 has task 100 on its first page and hasNextPage true with cursor
        // t2, so the operation has to fetch another page of this section's tasks.
        val section = """{"__typename":"Section","id":9,"project_id":5,"status":1,"limit":null,""" +
            """"description":null,"color":"ff0000","indicator":2,"name":"Doing","sequence":1.0,""" +
            """"automationsCount":0,"updated_at":null,"created_at":null,"object_actions":[],""" +
            """"tasks_paginated":{"nodes":[${task(100)}],"pageInfo":{"__typename":"PageInfo","hasNextPage":true,"endCursor":"t2"}}}"""
        // First reply, to ProjectStep2Query: project 5 named Board with only this section, and no
        // further section or project pages.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"projectsForIds":{"nodes":[{"__typename":"Project","id":5,"status":1,"name":"Board",""" +
                """"active_sections_paginated":{"nodes":[$section],"pageInfo":{"__typename":"PageInfo","hasNextPage":false,"endCursor":null}}}],""" +
                """"pageInfo":{"endCursor":null,"hasNextPage":false}}}}"""))
        // Second reply, to the section's task page: task 101 and no further page.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"find_section":{"tasks_paginated":{"nodes":[${task(101)}],""" +
                """"pageInfo":{"__typename":"PageInfo","hasNextPage":false,"endCursor":null}}}}}"""))
        // Every call on this PersonRepository throws with the method's name. The one
        // ProjectRepositoryImpl built over it is shared by the queue and the operation.
        val projectRepository = ProjectRepositoryImpl(Proxy.newProxyInstance(
            PersonRepository::class.java.classLoader, arrayOf(PersonRepository::class.java)
        ) { _, method, _ -> error(method.name) } as PersonRepository)
        // One SyncConfig, read from Firebase Remote Config, goes to both the queue and the
        // operation.
        val syncConfig = RemoteConfig.SyncConfig(FirebaseRemoteConfig.getInstance())
        val operation = ProjectStep2SyncOperation(
            5L,
            ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build(),
            RecentProjectsSyncQueue(projectRepository, syncConfig),
            projectRepository,
            AppPerformanceImpl(FirebasePerformance.getInstance()),
            syncConfig,
        )

        // Awaited through onMainLooper, so the main looper keeps running while the operation
        // works.
        val result = onMainLooper { operation.execute() }

        assertTrue(result is SyncOperationResult.Success)
        // querySingle expects one row; project 5 is the only project saved or sent in this test.
        val project = SQLite.select().from(Project::class.java).querySingle()!!
        assertEquals("Board", project.name)
        assertTrue(project.isFullySynced)
        // The server's answer has no change id, and the stored 42 survives the update.
        assertEquals(42L, project.lastChangeId)
        assertEquals("Doing", SQLite.select().from(Section::class.java).querySingle()!!.name)
        // Ordered by remoteId ascending, so the pages compare as 100 then 101 whatever order they
        // were saved in.
        val tasks = SQLite.select().from(Task::class.java).orderBy(Task_Table.remoteId, true).queryList()
        assertEquals(listOf(100L, 101L), tasks.map { it.remoteId })
        // Requests are taken in send order, with the step 2 query first.
        assertEquals("ProjectStep2Query", JSONObject(server.takeRequest().body.readUtf8()).getString("operationName"))
        val nextPage = JSONObject(server.takeRequest().body.readUtf8())
        assertEquals("SectionTasksQuery", nextPage.getString("operationName"))
        // The task page asks with cursor t2, which is page one's endCursor.
        assertEquals("t2", nextPage.getJSONObject("variables").getString("cursor"))
    }

    @Test
    fun projectIsNotMarkedFullySyncedWhenATaskPageComesBackWithoutData() {
        val db = FlowManager.getDatabase(AppDatabase::class.java).writableDatabase
        // The same starting row as the first test: Old, with lastChangeId 42.
        assertTrue(Project().apply { remoteId = 5; name = "Old"; lastChangeId = 42 }.save(db))
        val section = """{"__typename":"Section","id":9,"project_id":5,"status":1,"limit":null,""" +
            """"description":null,"color":"ff0000","indicator":2,"name":"Doing","sequence":1.0,""" +
            """"automationsCount":0,"updated_at":null,"created_at":null,"object_actions":[],""" +
            """"tasks_paginated":{"nodes":[${task(100)}],"pageInfo":{"__typename":"PageInfo","hasNextPage":true,"endCursor":"t2"}}}"""
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"projectsForIds":{"nodes":[{"__typename":"Project","id":5,"status":1,"name":"Board",""" +
                """"active_sections_paginated":{"nodes":[$section],"pageInfo":{"__typename":"PageInfo","hasNextPage":false,"endCursor":null}}}],""" +
                """"pageInfo":{"endCursor":null,"hasNextPage":false}}}}"""))
        // This time the task page fails with null data and an error, after the first reply already
        // carried the project and its section.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":null,"errors":[{"message":"Internal error"}]}"""))
        val projectRepository = ProjectRepositoryImpl(Proxy.newProxyInstance(
            PersonRepository::class.java.classLoader, arrayOf(PersonRepository::class.java)
        ) { _, method, _ -> error(method.name) } as PersonRepository)
        val syncConfig = RemoteConfig.SyncConfig(FirebaseRemoteConfig.getInstance())
        val operation = ProjectStep2SyncOperation(
            5L,
            ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).build(),
            RecentProjectsSyncQueue(projectRepository, syncConfig),
            projectRepository,
            AppPerformanceImpl(FirebasePerformance.getInstance()),
            syncConfig,
        )

        val result = onMainLooper { operation.execute() }

        assertTrue(result is SyncOperationResult.Failed)
        val project = SQLite.select().from(Project::class.java).querySingle()!!
        // The name stays Old although the first reply said Board, so the renamed project was not
        // written.
        assertEquals("Old", project.name)
        assertFalse(project.isFullySynced)
    }

    /** The import answers on the main thread: wait for it while its looper runs. */
    private fun <T> onMainLooper(block: suspend () -> T): T {
        // IO frees this thread to idle the main looper; each turn idles it and then sleeps 5 ms,
        // until the block completes.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // runBlocking returns at once on the completed deferred and rethrows whatever the block
        // threw.
        return runBlocking { result.await() }
    }
}
