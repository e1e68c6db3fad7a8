/*
 * Reads messages from an open WebSocket session in a loop and forwards each into the producer
 * channel, with each wait bounded by the session's timeoutMillis.
 */
package com.quadaro.meistertask.notifications.service.ws

import com.quadaro.meistertask.notifications.utils.withTimeoutOrThrow
import kotlinx.coroutines.channels.ProducerScope

private suspend fun ProducerScope<PhoenixMessage>.receiveMessages(
    session: WebSocketSession,
    webSocketClient: WebSocketClientImpl,
) {
    while (session.isOpen) {
        webSocketClient.logger.d { "Waiting for the next WS message for ${session.timeoutMillis}" }
        val message = withTimeoutOrThrow(session.timeoutMillis) {
            session.receive()
        }
        webSocketClient.logger.d { "Received WS message $message" }

        // send suspends while the channel is full, so a slow consumer delays the next receive.
        send(message)
    }
}
