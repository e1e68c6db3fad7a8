/*
 * Launches a job in the receiver scope that creates a project-changes operation for each project
 * id and executes each one through the engine.
 */
package com.quadaro.meistertask.sync.engine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private fun CoroutineScope.observeProjectChangesFor(engine: SyncEngine, projectIds: List<Long>) {
    projectIds
        .asFlow()
        .flatMapMerge(concurrency = 3) { projectId ->
            flow {
                emit(engine.getProjectChangesFactory().createProjectChangesOperation(projectId))
            }
        }
        .onEach { syncOperation ->
            engine.executeSyncOperationFor(syncOperation)
        }
        .launchIn(this)
}
