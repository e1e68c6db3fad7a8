package com.quadaro.meistertask.notifications.service.ws

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

/**
 * Opens a WebSocket session, stores it on the client and launches the coroutines that work on it.
 */
internal suspend fun ProducerScope<PhoenixMessage>.observeSession(client: WebSocketClientImpl) {
    // The session is stored on the client before any coroutine launches, so all three work on it.
    // These run concurrently, with no ordering between pings and join.
    val session = client.factory.from()
    client.setSession(session)
    launch { collectIncoming(session, client, this@observeSession) }
    launch { client.callStartPings(session) }
    launch { client.callJoin(session) }
}
