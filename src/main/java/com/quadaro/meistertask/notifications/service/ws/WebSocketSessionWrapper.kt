/*
 * Carries Phoenix messages over one Ktor websocket: send turns a message into a ChannelMessage
 * frame and serializes it, receive deserializes a frame, logs it and maps it back, and incoming
 * repeats receive while the session's coroutine is active.
 */
package com.quadaro.meistertask.notifications.service.ws

import co.touchlab.kermit.Logger
import com.quadaro.meistertask.notifications.service.defaultTimeout
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.receiveDeserialized
import io.ktor.client.plugins.websocket.sendSerialized
import io.ktor.websocket.close
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlin.time.Duration.Companion.seconds

/** A [WebSocketSession] over a Ktor websocket session; frames are JSON through the client's content converter. */
class WebSocketSessionWrapper(
    private val session: DefaultClientWebSocketSession,
    private val logger: Logger,
) : WebSocketSession {
    override val isOpen: Boolean
        get() = session.isActive

    override val timeoutMillis: Long = defaultTimeout.inWholeMilliseconds

    override val heartbeatIntervalMillis: Long = 30.seconds.inWholeMilliseconds

    /**
     * A cold flow: each collector runs its own receive loop on the same session, and the loop
     * stops once the session is no longer active; a failed receive ends the flow with that
     * exception.
     */
    override val incoming: Flow<PhoenixMessage> = flow {
        while (isOpen) {
            emit(receive())
        }
    }

    override suspend fun send(message: PhoenixMessage) {
        session.sendSerialized(message.toFrame())
    }

    override suspend fun receive(): PhoenixMessage {
        val frame = session.receiveDeserialized<ChannelMessage>()
        logger.d { "WS frame $frame" }
        return frame.toPhoenixMessage()
    }

    override suspend fun close() {
        session.close()
    }
}
