/*
 * Starts the project list sync in the view model scope, stores each sync state in syncOperation
 * and reloads data when a Completed result arrives.
 */
package com.quadaro.meistertask.home.projects.ui

import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncResult
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger

internal suspend fun ProjectListViewModel.startProjectListSync() {
    syncJob = viewModelScope.launch {
        // collectLatest cancels an unfinished reloadData when a newer state arrives.
        syncEngine.executeFlowableSyncOperation(OperationBuilder.ProjectListBuilder).collectLatest {
            Logger.log("Project list sync state: $it")
            syncOperation = it
            if (it is SyncResult.Completed) {
                reloadData()
            }
        }
    }
}
