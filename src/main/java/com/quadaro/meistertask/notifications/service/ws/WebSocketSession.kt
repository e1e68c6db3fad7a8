package com.quadaro.meistertask.notifications.service.ws

import kotlinx.coroutines.flow.Flow

/** One open websocket connection that speaks Phoenix channel messages. */
interface WebSocketSession {
    val isOpen: Boolean
    val timeoutMillis: Long
    val heartbeatIntervalMillis: Long

    /** Every message received, until the connection closes. */
    val incoming: Flow<PhoenixMessage>

    suspend fun send(message: PhoenixMessage)

    suspend fun receive(): PhoenixMessage

    suspend fun close()
}

/** Opens a new [WebSocketSession]. */
fun interface WebSocketSessionFactory {
    suspend fun from(): WebSocketSession
}
