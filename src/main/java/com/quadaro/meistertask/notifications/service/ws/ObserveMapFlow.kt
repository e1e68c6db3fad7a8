/*
 * Exposes an upstream of ChannelMessage as a Flow of ChannelEvent, mapping each element through
 * ObserveMapCollector when collected.
 */
package com.quadaro.meistertask.notifications.service.ws

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveMapFlow(
    private val upstream: Flow<ChannelMessage>,
) : Flow<ChannelEvent> {
    override suspend fun collect(collector: FlowCollector<ChannelEvent>) {
        upstream.collect(
            ObserveMapCollector(collector),
        )
    }
}
