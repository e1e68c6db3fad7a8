/*
 * Runs DashboardSyncOperation twice against a MockWebServer, through the Apollo client from
 * NetworkingModule. In the first run the shared teams come back as a page with team 3 that says
 * more follow, then an error for the next page. In the second run the session owner has no teams.
 * The test checks that the first run fails after asking for cursor t2, that the second succeeds,
 * and that no Team row exists afterwards. Both runs are awaited through onMainLooper, which keeps
 * Robolectric's main looper moving while it waits.
 */
package com.quadaro.meistertask.sync.operation.dashboard

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.network.api.BackendEnvironmentProvider
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.di.modules.NetworkingModule
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.operation.groupsAndTeams.groups.GroupsSyncOperation
import com.quadaro.meistertask.sync.operation.groupsAndTeams.teams.TeamsSyncOperation
import com.quadaro.meistertask.sync.operation.pins.PinsSyncOperation
import com.quadaro.meistertask.sync.operation.preferences.AssistedPreferencesSyncOperationFactory
import com.quadaro.meistertask.sync.operation.preferences.PreferencesSyncOperationFactory
import com.quadaro.meistertask.util.extension.Settings
import com.quadaro.shared.model.Team
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.PinRepositoryImpl
import com.quadaro.shared.repository.PreferenceRepositoryImpl
import com.quadaro.shared.repository.TeamPreferenceRepositoryImpl
import com.quadaro.shared.repository.TeamRepositoryImpl
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import db.config.AppDatabase
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.DbConfigFactory

/** The dashboard sync that the sync engine reuses: a run failing on a later page leaves nothing for the next run. */
@RunWith(RobolectricTestRunner::class)
class DashboardSyncOperationTest {
    /**
     * Started as the test instance is built, so backend can resolve to its URL. JUnit builds a new
     * instance, and with it a new server, for each test.
     */
    private val server = MockWebServer().apply { start() }
    private val backend = object : BackendEnvironmentProvider {
        override fun isEnabled() = false
        override fun observeEnvironment() = MutableStateFlow<BackendEnvironment?>(null)
        override fun resolveUrl(baseUrl: String) = server.url("/").toString().trimEnd('/')
    }

    @Before
    fun startDatabase() {
        Meistertask.appContext = ApplicationProvider.getApplicationContext()
        val config = DatabaseConfig.builder(AppDatabase::class.java)
            .databaseName("MeisterTaskDb")
            .modelNotifier(DbConfigFactory.create())
            .build()
        FlowManager.init(FlowConfig.builder(ApplicationProvider.getApplicationContext()).addDatabaseConfig(config).build())
    }

    @After
    fun tearDown() {
        // The server is shut down first, then the database is wiped and DBFlow is released for the
        // next test's init.
        server.shutdown()
        FlowManager.getDatabase(AppDatabase::class.java).reset()
        FlowManager.destroy()
    }

    /**
     * Replies are served in the order they were enqueued, one per request, each labelled as JSON.
     */
    private fun reply(body: String) = server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(body))

    @Test
    fun aTeamFromARunThatFailedOnALaterPageIsNotImportedByTheNextRun() {
        val apollo = NetworkingModule.provideApollo(OkHttpClient(), backend)
        // Every call on this PersonRepository throws an IllegalStateException carrying the
        // method's name. The repositories built over it get nothing else to read persons from.
        val persons = Proxy.newProxyInstance(
            PersonRepository::class.java.classLoader, arrayOf(PersonRepository::class.java)
        ) { _, method, _ -> error(method.name) } as PersonRepository
        val operation = DashboardSyncOperation(
            apollo,
            GroupsSyncOperation(apollo),
            TeamsSyncOperation(apollo, TeamRepositoryImpl(persons)),
            PinsSyncOperation(apollo, PinRepositoryImpl(persons)),
            TeamPreferenceRepositoryImpl(),
            TeamRepositoryImpl(persons),
            AssistedPreferencesSyncOperationFactory(PreferencesSyncOperationFactory.create(
                { apollo }, { Settings }, { PreferenceRepositoryImpl() }, { TeamPreferenceRepositoryImpl() })),
        )

        // Page one holds team 3 with hasNextPage true and endCursor t2, so the operation has to
        // ask for another page.
        reply("""{"data":{"__typename":"Query","session_owner":{"sharedTeamsPaginated":{""" +
            """"nodes":[{"__typename":"Team","id":3,"name":"Gone"}],""" +
            """"pageInfo":{"__typename":"PageInfo","hasNextPage":true,"endCursor":"t2"}}}}}""")
        // Page two has null data and an error, and this is what makes the first run fail.
        reply("""{"data":null,"errors":[{"message":"Internal error"}]}""")
        assertTrue(onMainLooper { operation.execute() } is SyncOperationResult.Failed)
        // Skips the page-one request so the next take returns the page-two one.
        server.takeRequest()
        assertEquals("t2", JSONObject(server.takeRequest().body.readUtf8()).getJSONObject("variables").getString("teamsCursor"))

        // An empty session_owner gives the second run no teams, so a Team row left afterwards
        // could only have come from the first run.
        reply("""{"data":{"__typename":"Query","session_owner":{}}}""")
        assertTrue(onMainLooper { operation.execute() } is SyncOperationResult.Success)
        assertEquals(emptyList<Long>(), SQLite.select().from(Team::class.java).queryList().map { it.remoteId })
    }

    /** The import answers on the main thread: wait for it while its looper runs. */
    private fun <T> onMainLooper(block: suspend () -> T): T {
        // The block runs on IO so this thread stays free to drive the main looper.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        // Each turn idles the main looper and then sleeps 5 ms, until the block has completed.
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The deferred has completed, so runBlocking returns at once, and await rethrows whatever
        // the block threw.
        return runBlocking { result.await() }
    }
}
