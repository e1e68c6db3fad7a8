package com.quadaro.meisternote.utils

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.whileSelect
import kotlinx.coroutines.yield

/**
 * Merges two flows into one where one is used as data source and the other as trigger.
 * The resulting flow holds the latest snapshot of data flow with every trigger.
 * The resulting flow won't emit any data until the trigger flow also emitted.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <A, B, R> Flow<A>.combineWithEvents(eventFlow: Flow<B>, transform: suspend (A, B?) -> R): Flow<R> =
    channelFlow {
        fun <T> ReceiveChannel<T>.observeChannel(
            openChannels: AtomicInteger,
            resultChannel: ProducerScope<R>,
            block: suspend (ChannelResult<T>) -> Unit
        ): Job = launch {
            whileSelect {
                onReceiveCatching { result ->
                    if (result.isClosed) {
                        // If all channels are closed we close the output
                        if (openChannels.decrementAndGet() <= 0) {
                            resultChannel.close()
                        }
                    } else {
                        block(result)
                        // Suspension point so the job can be cancelled between elements
                        yield()
                    }
                    // Returning false stops the select loop once this channel is closed.
                    !result.isClosed
                }
            }
        }

        val resultChannel = this
        val eventChannel = eventFlow.produceIn(this)
        val dataChannel = produceIn(this)

        // One count per channel; the output closes only after both data and events have closed.
        val openChannels = AtomicInteger(2)
        // Suspends until both flows have emitted once; if either completes without emitting,
        // receive throws and the flow fails.
        var previousData = dataChannel.receive()
        send(transform(previousData, eventChannel.receive()))

        val dataJob = dataChannel.observeChannel(openChannels, resultChannel) {
            previousData = it.getOrThrow()
            // Data updates re-emit with a null event, so transform must accept a missing event.
            resultChannel.send(transform(previousData, null))
        }
        val eventJob = eventChannel.observeChannel(openChannels, resultChannel) {
            resultChannel.send(transform(previousData, it.getOrNull()))
        }
        // Stops both observers when the output closes or is cancelled.
        invokeOnClose {
            dataJob.cancel()
            eventJob.cancel()
        }
    }
