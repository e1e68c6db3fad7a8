package com.quadaro.meistertask.notifications.service.ws

import kotlinx.coroutines.flow.Flow

/** The notification service's websocket: the events pushed on the user's channel. */
interface WebSocketClient {
    fun observe(): Flow<ChannelEvent>

    suspend fun close()
}
