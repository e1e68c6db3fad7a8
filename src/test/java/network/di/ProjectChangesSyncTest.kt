/*
 * Two tests run the sync import path against a DBFlow database opened before each test and deleted
 * after it. The first serves one GraphQL page of changes from MockWebServer through the API
 * service that NetworkModule builds with SyncModule's Moshi. It parses each change's item with
 * ApiClient's Gson into the class its item_type names, records it in a FastImportManager, and
 * commits. The second seeds a project and a label with one importer, applies an update through
 * SyncService.applyChange with another, and checks the stored name.
 */
package network.di

import androidx.test.core.app.ApplicationProvider
import app.network.api.BackendEnvironmentProvider
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Label
import com.quadaro.shared.model.Label_Table
import com.quadaro.shared.model.Project
import com.quadaro.shared.network.ApiClient
import com.quadaro.shared.network.model.Change
import com.quadaro.shared.service.SyncService
import com.quadaro.shared.util.sync.FastImportManager
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import db.config.AppDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.DbConfigFactory

/**
 * A project's changes fetched through the sync engine's change endpoint (as the network modules
 * build it, the app server pointed at this machine) and written to the database by FastImportManager.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectChangesSyncTest {
    /**
     * Started when the test instance is built and shut down in tearDown after the database.
     */
    private val server = MockWebServer().apply { start() }
    private val backend = object : BackendEnvironmentProvider {
        override fun isEnabled() = false
        override fun observeEnvironment() = MutableStateFlow<BackendEnvironment?>(null)
        // Whatever base URL is asked for, requests go to the local server's root.
        override fun resolveUrl(baseUrl: String) = server.url("/").toString()
    }

    @Before
    fun startDatabase() {
        val config = DatabaseConfig.builder(AppDatabase::class.java)
            .databaseName("MeisterTaskDb")
            .modelNotifier(DbConfigFactory.create())
            .build()
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext()).addDatabaseConfig(config).build())
    }

    @After
    fun tearDown() {
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
        server.shutdown()
    }

    @Test
    fun fetchedChangesAreImportedAndMalformedNodesDropped() = runBlocking {
        // Three nodes: a project, a label in it, and a label whose change id is not a number. The
        // parsed page keeps only the first two, so the third never reaches the importer.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"projectChangesPaginated":{"nodes":[
              {"id":"40","event":"create","item_type":"Project","created_at":"2024-01-02T03:04:05.000Z","item":{"id":3,"name":"Board","token":"p3"}},
              {"id":"41","event":"create","item_type":"Label","created_at":"2024-01-02T03:04:05.000Z","item":{"id":7,"project_id":3,"name":"Urgent","color":"ff0000"}},
              {"id":"not-a-number","event":"create","item_type":"Label","created_at":"2024-01-02T03:04:05.000Z","item":{"id":8,"name":"Lost"}}],
              "pageInfo":{"hasNextPage":false,"endCursor":null}}}}"""))
        val endpoint = NetworkModule.provideApiService(OkHttpClient(), SyncModule.provideMoshi(), backend)

        // The request names only the operation; the mock answers with the queued page whatever is
        // sent, and body()!! fails the test on an empty body.
        val page = endpoint.fetchChanges("""{"operationName":"ProjectChangesQuery"}""".toRequestBody("application/json".toMediaType())).body()!!
        val importer = FastImportManager()
        page.changes.forEach { change ->
            val model = ApiClient.getGson().fromJson(change.item.toString(), Change.getType(change.itemType)) as BaseMeisterModel
            importer.recordChange(change.event, model)
        }
        importer.commitAll()

        assertEquals("/api/mobile/graphql", server.takeRequest().path)
        assertEquals(listOf(40L, 41L), page.changes.map { it.changeId })
        // created_at is read as epoch milliseconds held in a Double.
        assertEquals(1704164645000.0, page.changes.last().createdAt, 0.0)
        val labels = SQLite.select().from(Label::class.java).queryList()
        // Only label 7 is stored, so the malformed label 8 left no row.
        assertEquals(listOf(7L to "Urgent"), labels.map { it.remoteId to it.name })
        // The label's projectId comes from project_id in the item.
        assertEquals(3L, SQLite.select().from(Label::class.java).where(Label_Table.remoteId.eq(7L)).querySingle()?.projectId)
    }

    /** A label renamed on the server shows its new name as typed, without added quotes. */
    @Test
    fun aRenameFetchedFromTheServerStoresTheNewName() {
        val gson = ApiClient.getGson()
        val created = FastImportManager()
        created.recordChange("create", gson.fromJson("""{"id":3,"name":"Board","token":"p3"}""", Project::class.java))
        created.recordChange("create", gson.fromJson("""{"id":7,"project_id":3,"name":"Urgent","color":"ff0000"}""", Label::class.java))
        // Committed before the update, so label 7 exists when applyChange runs.
        created.commitAll()

        // The update item carries only the id and the new name.
        val change = gson.fromJson(
            """{"id":42,"event":"update","item_type":"Label","item":{"id":7,"name":"Later"}}""",
            Change::class.java,
        )
        val importer = FastImportManager()
        SyncService.applyChange(change, gson, importer, hashMapOf())
        importer.commitAll()

        assertEquals("Later", SQLite.select().from(Label::class.java).where(Label_Table.remoteId.eq(7L)).querySingle()?.name)
    }
}
