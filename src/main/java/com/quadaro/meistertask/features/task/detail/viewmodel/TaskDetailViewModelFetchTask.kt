/*
 * Asks the current sync engine to fetch a task by the given lookup and publishes whether that
 * fetch failed.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel

import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.operation.task.TaskSyncOperation
import com.quadaro.meistertask.util.extension.currentSyncEngine

internal suspend fun TaskDetailViewModel.fetchTaskFromSync(type: TaskSyncOperation.TaskLookup) {
    // With no sync engine the result is null, which counts as no error.
    val result = currentSyncEngine()?.executeOperation(OperationBuilder.TaskBuilder(type))

    // Flag whether fetching the task failed
    isSyncError.value = result is SyncOperationResult.Failed
}
