/*
 * Wraps an upstream flow so that collecting it yields only ConnectionState.Connected values,
 * filtered through JoinWaitForStateCollector.
 */
package com.quadaro.meistertask.notifications.service.ws

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JoinWaitForStateFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) =
        upstream.collect(
            JoinWaitForStateCollector(collector),
        )
}
