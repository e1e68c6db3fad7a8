/*
 * Converts each ChannelMessage into a ChannelEvent that keeps only its event and payload, so every
 * input yields exactly one output, in order.
 */
package com.quadaro.meistertask.notifications.service.ws

import kotlinx.coroutines.flow.FlowCollector

class ObserveMapCollector(
    private val downstream: FlowCollector<ChannelEvent>,
) : FlowCollector<ChannelMessage> {
    override suspend fun emit(value: ChannelMessage) {
        downstream.emit(
            ChannelEvent(
                event = value.event,
                payload = value.payload,
            ),
        )
    }
}
