/*
 * Builds the recent-task tiles for search. It asks the current sync engine to run the recent-tasks
 * operation, and on a data result maps the returned models to tiles using the view model's tile
 * settings. Any other outcome maps locally stored tasks, looked up by recentTaskIds, instead.
 */
package com.quadaro.meistertask.features.search.viewmodel

import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.shared.model.MyTaskTileModel
import com.quadaro.shared.model.ui.task.TaskTileEntity

internal suspend fun SearchViewModel.loadRecentTasks(): List<TaskTileEntity> {
    val engine = currentSyncEngine()
    // This is null when there is no current sync engine, which fails the type check below and
    // selects the local branch.
    val syncResult = engine?.executeOperation(OperationBuilder.RecentTasksBuilder)

    return if (syncResult is SyncOperationResult.SuccessWithData) {
        taskTileEntityFactory.mapMyTaskModelsTaskTileEntity(
            syncResult.data as List<MyTaskTileModel>,
            taskTileSettings,
        )
    } else {
        // Falls back to the locally stored recent tasks when the sync engine gives no data
        taskTileEntityFactory.mapToTaskTileEntity(taskRepository.findTasksByIds(recentTaskIds), taskTileSettings)
    }
}
