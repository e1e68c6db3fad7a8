/*
 * Pushes a project creation's local changes through the API service from NetworkModule to a
 * MockWebServer, then checks both the recorded request and the parsed answer.
 * ProjectCreationChangesRequest turns one LocalChange into the JSON body using the app's Gson. The
 * answer holds one error inside the change list and one at the top level. The parsed errors keep
 * both codes, with the list error first, and only the full list, not the first error alone, has a
 * typed item.
 */
package com.quadaro.meistertask.sync.operation.mutation

import app.network.api.BackendEnvironmentProvider
import com.quadaro.meisterkit.login.staging.BackendEnvironment
import com.quadaro.meistertask.sync.operation.mutation.project.create.ProjectCreationChangesRequest
import com.quadaro.meistertask.sync.util.extensions.hasTypedItem
import com.quadaro.shared.model.LocalChange
import com.quadaro.shared.network.ApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import network.di.NetworkModule
import network.di.SyncModule
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A project creation's local changes pushed as the sync operations push them (the change-list
 * body on the changes endpoint, the app server pointed at this machine), and the server's answer
 * read back: the list's own errors are the typed ones the operations react to.
 */
@RunWith(RobolectricTestRunner::class)
class ChangesPushTest {
    private val server = MockWebServer().apply { start() }
    private val backend = object : BackendEnvironmentProvider {
        override fun isEnabled() = false
        override fun observeEnvironment() = MutableStateFlow<BackendEnvironment?>(null)
        // The server root is returned with its trailing slash, unlike the dashboard test's
        // provider.
        override fun resolveUrl(baseUrl: String) = server.url("/").toString()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun creationChangesArePushedAsOneGraphQlRequestAndListErrorsAreTyped() = runBlocking {
        // Item 3 of the change list carries a 422 error, the top level carries a 409, and
        // projectChangeId is the string "77".
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(
            """{"data":{"executeCreateProjectChanges":{
              "changeList":[{"id":3,"name":"Board","error":{"code":422,"message":"invalid"}}],
              "errors":[{"code":409,"message":"stale"}],"projectChangeId":"77"}}}"""))
        val endpoint = NetworkModule.provideApiService(OkHttpClient(), SyncModule.provideMoshi(), backend)
        val change = LocalChange(-2, """{"id":-2,"name":"Board"}""", "Project", "create", -2)
        val body = ProjectCreationChangesRequest(listOf(change), ApiClient.getGson()).json

        // body() is null for an unsuccessful response, so the !! stops the test there.
        val answer = endpoint.pushChanges(body.toRequestBody("application/json".toMediaTypeOrNull())).body()!!

        // JSON allows no raw line break inside the query string
        assertFalse(body.contains('\n'))
        val sent = JSONObject(server.takeRequest().body.readUtf8())
        assertEquals("ProjectCreationChangesMutation", sent.getString("operationName"))
        assertTrue(sent.getString("query").startsWith("mutation ProjectCreationChangesMutation("))
        assertEquals("Project", sent.getJSONObject("variables").getJSONArray("changes").getJSONObject(0).getString("item_type"))
        // The string "77" reads back as the number 77.
        assertEquals(77L, answer.projectChangeId)
        // The change-list error comes first: 422 from item 3, then 409 from the top level.
        assertEquals(listOf(422, 409), answer.errors.map { it.code })
        assertTrue(answer.errors.hasTypedItem())
        // take(1) keeps only the 422 error, so the typed item in the full list is the 409 one.
        assertFalse(answer.errors.take(1).hasTypedItem())
    }
}
