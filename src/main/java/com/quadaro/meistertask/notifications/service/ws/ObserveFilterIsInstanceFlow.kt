/*
 * Turns a Flow of Any? into a Flow of ChannelMessage by collecting the upstream through
 * ObserveFilterIsInstanceCollector, which drops non-matching values.
 */
package com.quadaro.meistertask.notifications.service.ws

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveFilterIsInstanceFlow(
    private val upstream: Flow<Any?>,
) : Flow<ChannelMessage> {
    override suspend fun collect(collector: FlowCollector<ChannelMessage>) {
        upstream.collect(
            ObserveFilterIsInstanceCollector(collector),
        )
    }
}
