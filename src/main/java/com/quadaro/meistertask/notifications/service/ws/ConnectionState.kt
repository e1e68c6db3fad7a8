package com.quadaro.meistertask.notifications.service.ws

/** Where the notification websocket stands: no session, heartbeat answered, or joined to a channel. */
sealed interface ConnectionState {
    data object Disconnected : ConnectionState

    data object Connected : ConnectionState

    data class Joined(val topic: ChannelTopics) : ConnectionState
}
