/*
 * Builds the Apollo client with createApolloClient against a local MockWebServer. The client gets
 * an in-memory normalized cache, the websocket transport, a network monitor fixed at online, and
 * an AuthInterceptor. One query is sent, then the test checks the request's path, headers and JSON
 * body, and how the response's list is read back.
 */
package com.quadaro.meisternote.network

import app.graphql2.NoteChildrenQuery
import co.touchlab.kermit.Logger
import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo.network.NetworkMonitor
import com.quadaro.meisternote.network.websocket.create
import com.quadaro.meisternote.utils.DefaultBuildInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A notes operation through the app's Apollo client, the notes server pointed at this machine. */
class NotesGraphQLClientTest {
    private val server = MockWebServer().apply { start() }
    /**
     * The first lambda supplies the server base URL with its trailing slash removed; the other
     * parameters are fixed.
     */
    private val notes = Server({ server.url("/").toString().removeSuffix("/") }, { "" }, { "" }, { false })

    /**
     * Reports online from the start, and the value never changes.
     */
    private val online = object : NetworkMonitor {
        override val isOnline: StateFlow<Boolean> = MutableStateFlow(true)
        override fun close() {}
    }

    private val client = createApolloClient(
        server = notes,
        cacheFactory = MemoryCacheFactory(),
        wsTransport = create(notes, { "tok" }, Logger),
        networkMonitor = online,
        interceptors = listOf(AuthInterceptor(AuthToken { "tok" }, DefaultBuildInfo(version = "2.0"))),
    )

    @After
    fun tearDown() {
        client.close()
        server.shutdown()
    }

    @Test
    fun childNotesQueryIsPostedWithItsTokenAndItsAnswerRead() = runBlocking {
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"data":{"childNotesByNoteToken":[{"token":"c1","__typename":"Note"},null]}}"""))

        // toFlow can emit more than one response. toList waits for the flow to finish and keeps
        // them all, and the data is taken from the last one that carries data.
        val responses = client.query(NoteChildrenQuery("root-token")).toFlow().toList()

        val request = server.takeRequest()
        // Requests go to /oauth/gql on the server base URL.
        assertEquals("/oauth/gql", request.path)
        assertEquals("Bearer tok", request.getHeader("Authorization"))
        // The User-Agent is built from the DefaultBuildInfo given to the interceptor, and
        // Authorization carries the AuthToken value as a Bearer token.
        assertEquals("Android MeisterNote 2.0", request.getHeader("User-Agent"))
        val body = request.body.readUtf8()
        // The body is passed as the failure message, so a mismatch prints the whole request.
        assertTrue(body, body.contains("\"operationName\":\"NoteChildren\""))
        assertTrue(body, body.contains("\"variables\":{\"token\":\"root-token\"}"))

        val data = responses.last { it.data != null }.dataOrThrow()
        // childNotes keeps only the non-null entry, while childNotesByNoteToken keeps the raw list
        // with its null: one token against two items.
        assertEquals(listOf("c1"), data.childNotes?.map { it.token })
        assertEquals(2, data.childNotesByNoteToken?.size)
    }
}
