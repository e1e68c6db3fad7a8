/*
 * Runs a whole NotificationsEnvironment against a MockWebServer that acts as the websocket server.
 * The server acknowledges each frame by its ref and, after the join, pushes one notification. The
 * test waits until the environment's count reaches 1, then calls purge. Purge must leave the
 * environment closed, and a new environment built from the same config must count zero.
 * ContextInitializer must get the application context before the first environment is built.
 */
package com.quadaro.meistertask.notifications

import androidx.test.core.app.ApplicationProvider
import com.quadaro.meistertask.notifications.utils.ContextInitializer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notification environment: its sync engine keeps the store in step with the server's websocket. */
@RunWith(RobolectricTestRunner::class)
class NotificationsEnvironmentTest {
    /**
     * Started at construction so its URL is ready whenever the config lambdas ask for it; it is
     * shut down after each test.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun pushedNotificationsReachTheStoreAndPurgeClearsIt() = runBlocking {
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            // Answers the client's close with the same code so the socket ends when the
            // environment closes it.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // Reads the ref straight from the raw frame text; a frame without a quoted ref
                // makes the !! throw.
                val ref = Regex("\"ref\":\"(\\w+)\"").find(text)!!.groupValues[1]
                webSocket.send("""{"topic":"phoenix","event":"phx_reply","payload":{"status":"ok","response":{}},"ref":"$ref"}""")
                // Only the frame whose ref is Join triggers the push, so the notification arrives
                // after the join has been acknowledged.
                if (ref == "Join") {
                    webSocket.send("""{"topic":"user:7","event":"notification:create","payload":{"id":1,
                        "created_at":"2024-05-01T10:00:00Z","notifier":{"type":"task","event":"ASSIGN","id":4,
                        "name":"Write plan","project_id":2,"project_name":"P","project_token":"p2","token":"tk4"}},"ref":null}""")
                }
            }
        }))
        ContextInitializer().setContext(ApplicationProvider.getApplicationContext())
        val environment = environment()

        environment.startSync()

        // Waits up to 20 seconds for a count of 1, skipping any earlier count values.
        assertEquals(1L, withTimeout(20_000) { environment.service.count().first { it.value == 1L }.value })
        environment.purge()
        assertTrue(environment.isClosed())
        val next = environment()
        // A new environment reads zero, so purge removed the stored notification rather than only
        // closing the first environment.
        assertEquals(0L, next.service.count().first().value)
        next.close()
    }

    private fun environment() = NotificationsEnvironment(
        NotificationsEnvironment.Config(
            mtBaseUrl = { server.url("/").toString().removeSuffix("/") },
            authToken = { "tok" },
            shouldUseFullName = false,
            userId = { 7L },
        ),
    )
}
