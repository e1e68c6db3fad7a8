/*
 * Narrows a flow to its PhoenixReply items; each collect wraps the collector in a
 * ReplyFilterCollector.
 */
package com.quadaro.meistertask.notifications.service.ws

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReplyFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(ReplyFilterCollector(collector))
    }
}
