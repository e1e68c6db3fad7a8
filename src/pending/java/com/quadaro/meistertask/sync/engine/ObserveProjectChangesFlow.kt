/*
 * Wraps a Unit source so each signal becomes a list of recent project ids, produced by
 * ObserveProjectChangesCollector during collection.
 */
package com.quadaro.meistertask.sync.engine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ObserveProjectChangesFlow(
    private val source: Flow<Unit>,
    private val engine: SyncEngine,
) : Flow<List<Long>> {
    override suspend fun collect(collector: FlowCollector<List<Long>>) {
        source.collect(ObserveProjectChangesCollector(collector, engine))
    }
}
