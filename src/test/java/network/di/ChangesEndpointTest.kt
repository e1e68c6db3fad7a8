package network.di

import app.network.api.BackendEnvironmentProvider
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import graphql.ChangesPage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sync engine's change endpoint as the network modules build it, the app server pointed at this machine. */
@RunWith(RobolectricTestRunner::class)
class ChangesEndpointTest {
    private val server = MockWebServer().apply { start() }
    private val backend = object : BackendEnvironmentProvider {
        override fun isEnabled() = false
        override fun observeEnvironment() = MutableStateFlow<BackendEnvironment?>(null)
        override fun resolveUrl(baseUrl: String) = server.url("/").toString()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun projectChangesArePostedToTheGraphQlPathAndMalformedNodesDropped() = runBlocking {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"projectChangesPaginated":{"nodes":[
              {"id":"41","event":"update","item_type":"Task","created_at":"2024-01-02T03:04:05.000Z","item":{"id":7,"name":"T"}},
              {"id":"not-a-number","event":"update","item_type":"Task","created_at":"2024-01-02T03:04:05.000Z","item":{"id":8}}],
              "pageInfo":{"hasNextPage":true,"endCursor":"c2"}}}}"""))
        val endpoint = NetworkModule.provideApiService(OkHttpClient(), SyncModule.provideMoshi(), backend)

        val page = endpoint.fetchChanges("""{"operationName":"ProjectChangesQuery"}""".toRequestBody("application/json".toMediaType())).body()!!

        val request = server.takeRequest()
        assertEquals("/api/mobile/graphql", request.path)
        assertTrue(request.body.readUtf8().contains("ProjectChangesQuery"))
        val change = page.changes.single()
        assertEquals(41L, change.changeId)
        assertEquals("Task", change.itemType)
        assertEquals(1704164645000.0, change.createdAt, 0.0)
        assertEquals(7L, change.itemId)
        assertEquals(ChangesPage.PageInfo(hasNextPage = true, endCursor = "c2"), page.pageInfo)
    }
}
