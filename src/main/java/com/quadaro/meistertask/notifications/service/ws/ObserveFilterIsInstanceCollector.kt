/*
 * Narrows an untyped stream to ChannelMessage: values of any other type, and null, are discarded
 * instead of failing a cast.
 */
package com.quadaro.meistertask.notifications.service.ws

import kotlinx.coroutines.flow.FlowCollector

class ObserveFilterIsInstanceCollector(
    private val downstream: FlowCollector<ChannelMessage>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ChannelMessage) {
            downstream.emit(value)
        }
    }
}
