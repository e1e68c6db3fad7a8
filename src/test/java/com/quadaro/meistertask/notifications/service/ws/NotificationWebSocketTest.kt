/*
 * Connects WebSocketClientImpl to a MockWebServer through a real NetworkClient, and the server
 * upgrades the request to a websocket. The server follows a channel exchange with phx_ events. It
 * records each client frame's event and topic and replies ok to each ref. After the join it sends
 * a phx_close and then a notification:create on the user's topic. The test expects the client's
 * observe flow to yield the notification event first. It also expects the client to have sent a
 * heartbeat before joining user:7, and the handshake to go to the oauth socket path with the token
 * header.
 */
package com.quadaro.meistertask.notifications.service.ws

import androidx.test.core.app.ApplicationProvider
import app.api.NetworkMonitor
import co.touchlab.kermit.Logger
import com.quadaro.meisternote.utils.DefaultBuildInfo
import com.quadaro.meistertask.notifications.service.NetworkClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.time.Duration.Companion.seconds

/** The notification service's websocket, the server pointed at this machine. */
@RunWith(RobolectricTestRunner::class)
class NotificationWebSocketTest {
    private val server = MockWebServer().apply { start() }
    private val networkClient = NetworkClient(
        mtBaseUrl = { server.url("/").toString().removeSuffix("/") },
        authToken = { "tok" },
        logger = Logger,
        build = DefaultBuildInfo(version = "2.0"),
        json = Json { ignoreUnknownKeys = true },
        engine = OkHttp.create(),
        pingInterval = 30.seconds,
    )

    @After
    fun tearDown() {
        networkClient.close()
        server.shutdown()
    }

    @Test
    fun joinsTheUserChannelAfterTheHeartbeatAndHandsOnPushedEvents() = runBlocking {
        // Written on the server's thread and read on the test thread, so it has to be a
        // thread-safe list.
        val received = CopyOnWriteArrayList<String>()
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                // Parses each client frame as JSON; a frame missing event, topic or ref makes the
                // !! below throw.
                val frame = Json.parseToJsonElement(text).jsonObject
                received += frame["event"]!!.jsonPrimitive.content + " " + frame["topic"]!!.jsonPrimitive.content
                val ref = frame["ref"]!!.jsonPrimitive.content
                // Every client frame, the heartbeat included, gets an ok reply with its own ref.
                webSocket.send("""{"topic":"phoenix","event":"phx_reply","payload":{"status":"ok","response":{}},"ref":"$ref"}""")
                if (ref == "Join") {
                    // phx_close is sent before the create event, so the assertion below shows it
                    // is not what observe yields first.
                    webSocket.send("""{"topic":"user:7","event":"phx_close","payload":{},"ref":null}""")
                    webSocket.send("""{"topic":"user:7","event":"notification:create","payload":{"id":5},"ref":null}""")
                }
            }
        }))
        val monitor = NetworkMonitor(ApplicationProvider.getApplicationContext())
        // The user id 7 supplied here is what makes the client join the user:7 topic.
        val client = WebSocketClientImpl(networkClient, monitor, { 7L }, WsSessionFactoryImpl(networkClient, Logger))

        // Waits up to 20 seconds for the first event.
        val event = withTimeout(20_000) { client.observe().first() }

        assertEquals("notification:create", event.event)
        assertEquals(JsonPrimitive(5), event.payload.jsonObject["id"])
        // The comparison is ordered, so the heartbeat must go out before the join.
        assertEquals(listOf("heartbeat phoenix", "phx_join user:7"), received.toList())
        // The first request the server took is the websocket handshake.
        val handshake = server.takeRequest()
        assertEquals("/api/notification-service/v1/oauth_socket/websocket", handshake.path)
        assertEquals("tok", handshake.getHeader("x-oauth-token"))
    }
}
