/*
 * For each upstream value, whose content is ignored, it calls emitProjectIdFor(-1), sends the push
 * token, then emits all ids from the recent-projects sync queue.
 */
package com.quadaro.meistertask.sync.engine

import kotlinx.coroutines.flow.FlowCollector

private class ObserveProjectChangesCollector<T>(
    private val collector: FlowCollector<List<Long>>,
    private val engine: SyncEngine,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        engine.emitProjectIdFor(-1L)
        engine.getPushTokenSender().sendPushToken()
        val projectIds = engine.getRecentProjectsSyncQueue().allProjectIds()
        collector.emit(projectIds)
    }
}
