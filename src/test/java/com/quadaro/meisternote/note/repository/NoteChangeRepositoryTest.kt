/*
 * Runs a note's change sync end to end, against a local mock GraphQL server and an in-memory
 * SQLite database. The test seeds three changes for note 7 and starts startSync with note content
 * at revision 5. It then collects the first editor action while the server records requests. The
 * expected result: the change at revision 4 is dropped, the other two reach the editor, and only
 * the local one is uploaded with the AddChange operation.
 */
package com.quadaro.meisternote.note.repository

import app.discussion.NoteContentResponse
import app.graphql2.GetNoteContentQuery
import app.note.permission.NoteIconMapper
import app.note.webeditor.NoteResultMapper
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import co.touchlab.kermit.Logger
import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.apollographql.apollo.network.NetworkMonitor
import com.quadaro.meisternote.db.NoteChangeDaoImpl
import com.quadaro.meisternote.db.NoteChangeEntity
import com.quadaro.meisternote.network.Server
import com.quadaro.meisternote.network.createApolloClient
import com.quadaro.meisternote.network.websocket.create
import com.quadaro.meisternote.note.internal.NoteCommandEncoder
import database.NoteChangeDatabase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import editor.bridge.EditorAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A note's change sync: stale changes leave the local database, the local one goes to the notes server on this machine. */
class NoteChangeRepositoryTest {
    /**
     * Every POST to /oauth/gql gets the same success body, whatever operation it carries, and
     * every other request gets 404. The server starts during construction, so its URL exists
     * before notes reads it.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.method == "POST" && request.path == "/oauth/gql") {
                    MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("""{"data":{"yjsNoteSync":{"error":null}}}""")
                } else {
                    MockResponse().setResponseCode(404)
                }
        }
        start()
    }
    /**
     * The first lambda hands out the mock server's URL without its trailing slash, and the last
     * one always returns false.
     */
    private val notes = Server({ server.url("/").toString().removeSuffix("/") }, { "" }, { "" }, { false })
    /**
     * Reports the network as online from the start, and the value never changes.
     */
    private val online = object : NetworkMonitor {
        override val isOnline: StateFlow<Boolean> = MutableStateFlow(true)
        override fun close() {}
    }
    private val client = createApolloClient(notes, MemoryCacheFactory(), create(notes, { "tok" }, Logger), online, emptyList())

    @After
    fun tearDown() {
        client.close()
        server.shutdown()
    }

    @Test
    fun staleChangesAreDroppedAndTheLocalChangeIsUploaded() = runBlocking {
        val driver = JdbcSqliteDriver(JdbcSqliteDriver.IN_MEMORY)
        NoteChangeDatabase.Schema.create(driver)
        val dao = NoteChangeDaoImpl(NoteChangeDatabase(driver).noteChangeEntityQueries)
        // The content below is at revision 5, so the change at 4 is expected to be dropped and the
        // one at 6 kept. The Long.MAX_VALUE change is the only one the test expects in the upload.
        dao.add(listOf(
            NoteChangeEntity("old", "[1]", 7, 4),
            NoteChangeEntity("newer", "[2]", 7, 6),
            NoteChangeEntity("mine", "[3]", 7, Long.MAX_VALUE),
        ))
        val editor = NoteResultMapper(NoteCommandEncoder(Json), NoteIconMapper())
        val repository = NoteChangeRepository(client, dao, NoteResponseMapper(Clock.System), online, Logger, editor)
        val content = GetNoteContentQuery.Data(GetNoteContentQuery.NoteByToken("Note", "tok-7", NoteContentResponse(7, "tok-7", "AAA=", 5, "Note")))

        // Unbounded, so the collector on the IO dispatcher never suspends on send while this
        // thread blocks in takeRequest.
        val actions = Channel<EditorAction>(Channel.UNLIMITED)
        val sync = launch(Dispatchers.IO) { repository.startSync(7, content).collect { actions.send(it) } }
        // Reads recorded requests one by one, waiting up to ten seconds for each, until one
        // carries AddChange. A timeout makes takeRequest return null, which ends the sequence and
        // makes first throw.
        val upload = generateSequence { server.takeRequest(10, TimeUnit.SECONDS) }
            .map { it.body.readUtf8() }.first { it.contains("\"operationName\":\"AddChange\"") }
        val action = withTimeout(10_000) { actions.receive() }
        // Cancels the collecting job so that runBlocking can return.
        sync.cancel()

        // The action must equal what the editor mapper builds for exactly the two kept changes, in
        // this order.
        assertEquals(editor.syncChanges(listOf(NoteChangeEntity("newer", "[2]", 7, 6), NoteChangeEntity("mine", "[3]", 7, Long.MAX_VALUE))), action)
        assertTrue(upload, upload.contains("\"userFingerprint\":\"mine\"") && upload.contains("\"changes\":\"[3]\""))
        assertTrue(upload, !upload.contains("\"newer\""))
    }
}
