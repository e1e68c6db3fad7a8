/*
 * Wraps a collector so calling the object emits the given message to it.
 */
package com.quadaro.meistertask.notifications.service.ws

import kotlinx.coroutines.flow.FlowCollector

private class ObserveEmitReference(private val collector: FlowCollector<PhoenixMessage>) {
    suspend operator fun invoke(value: PhoenixMessage) {
        collector.emit(value)
    }
}
