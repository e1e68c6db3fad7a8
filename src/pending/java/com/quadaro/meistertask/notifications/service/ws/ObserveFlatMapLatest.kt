package com.quadaro.meistertask.notifications.service.ws

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<PhoenixMessage>.observeFlatMapLatest(
    webSocketClient: WebSocketClientImpl,
    connected: Boolean,
) {
    webSocketClient.logger.d { "Opening new WS connection" }
    // Suspends until the inner channelFlow completes, forwarding everything observeChannelBlock
    // sends into it.
    emitAll(
        channelFlow {
            observeChannelBlock(webSocketClient)
        },
    )
}
