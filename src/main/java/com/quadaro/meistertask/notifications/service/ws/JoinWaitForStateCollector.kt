/*
 * Passes only ConnectionState.Connected values downstream; every other upstream value, including
 * null, is dropped without any signal.
 */
package com.quadaro.meistertask.notifications.service.ws

import kotlinx.coroutines.flow.FlowCollector

class JoinWaitForStateCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ConnectionState.Connected) {
            downstream.emit(value)
        }
    }
}
