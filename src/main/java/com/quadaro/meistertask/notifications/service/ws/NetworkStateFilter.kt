/*
 * Passes on only true values of a Boolean flow, dropping false, by wrapping each downstream
 * collector.
 */
package com.quadaro.meistertask.notifications.service.ws

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkStateFilter(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NetworkStateFilterCollector(collector))
    }
}
