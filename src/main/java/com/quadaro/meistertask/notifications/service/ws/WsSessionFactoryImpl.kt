/*
 * Opens a notification WebSocket: it fetches the auth token, derives the socket URL from the base
 * URL, and wraps Ktor's session with the logger.
 */
package com.quadaro.meistertask.notifications.service.ws

import com.quadaro.meistertask.notifications.service.NetworkClient
import io.ktor.client.plugins.websocket.webSocketSession
import io.ktor.client.request.header
import co.touchlab.kermit.Logger

class WsSessionFactoryImpl(
    private val networkClient: NetworkClient,
    private val logger: Logger,
) : WebSocketSessionFactory {

    override suspend fun from(): WebSocketSession {
        val token = networkClient.authToken.getToken()
        val client = networkClient.httpClient
        // Every "http" is replaced, mapping https to wss and http to ws.
        val wsUrl = "${networkClient.mtBaseUrl()}/api/notification-service/v1/oauth_socket/websocket"
            .replace("http", "ws")

        return WebSocketSessionWrapper(
            client.webSocketSession(wsUrl) { header("x-oauth-token", token) },
            logger
        )
    }
}
