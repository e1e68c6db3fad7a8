/*
 * Forwards every ChannelMessage downstream except those whose event equals "phx_close", which
 * never reach the collector.
 */
package com.quadaro.meistertask.notifications.service.ws

import kotlinx.coroutines.flow.FlowCollector

class ObserveFilterCollector(
    private val downstream: FlowCollector<ChannelMessage>,
) : FlowCollector<ChannelMessage> {
    override suspend fun emit(value: ChannelMessage) {
        if (value.event != "phx_close") {
            downstream.emit(value)
        }
    }
}
