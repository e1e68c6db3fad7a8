/*
 * Forwards only values that are PhoenixReply instances to the downstream collector, silently
 * dropping all others.
 */
package com.quadaro.meistertask.notifications.service.ws

import kotlinx.coroutines.flow.FlowCollector

internal class ReplyFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is PhoenixReply) downstream.emit(value)
    }
}
