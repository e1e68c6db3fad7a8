/*
 * Hides "phx_close" messages from an upstream ChannelMessage flow by collecting the upstream
 * through ObserveFilterCollector on each collect call.
 */
package com.quadaro.meistertask.notifications.service.ws

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveFilterFlow(
    private val upstream: Flow<ChannelMessage>,
) : Flow<ChannelMessage> {
    override suspend fun collect(collector: FlowCollector<ChannelMessage>) {
        upstream.collect(
            ObserveFilterCollector(collector),
        )
    }
}
