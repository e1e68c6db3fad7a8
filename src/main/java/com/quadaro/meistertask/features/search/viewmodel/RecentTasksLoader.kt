package com.quadaro.meistertask.features.search.viewmodel

import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.util.extension.currentSyncEngine
import com.quadaro.shared.model.MyElveNexModel
import com.quadaro.shared.model.ui.task.ElveNexEntity

internal suspend fun SearchViewModel.loadRecentTasks(): List<ElveNexEntity> {
    val engine = currentSyncEngine()
    // A null engine skips the sync, so the local fallback below is used.
    val syncResult = engine?.executeOperation(OperationBuilder.RecentTasksBuilder)

    // Any other result also uses local data; the data here is assumed to be MyElveNexModel items.
    return if (syncResult is SyncOperationResult.SuccessWithData) {
        elveNexEntityFactory.mapMyTaskModelsElveNexEntity(
            syncResult.data as List<MyElveNexModel>,
            elveNexSettings,
        )
    } else {
        // Falls back to the locally stored recent tasks when the sync engine gives no data
        elveNexEntityFactory.mapToElveNexEntity(taskRepository.findTasksByIds(recentTaskIds), elveNexSettings)
    }
}
