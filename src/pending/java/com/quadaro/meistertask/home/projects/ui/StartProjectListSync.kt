package com.quadaro.meistertask.home.projects.ui

import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.sync.engine.SyncEngineRequests
import com.quadaro.meistertask.sync.operation.SyncOperationState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger

internal suspend fun ProjectListViewModel.startProjectListSync() {
    syncJob = viewModelScope.launch {
        // collectLatest cancels an unfinished reload when a newer state arrives; the state is
        // stored before any reload.
        syncEngine.observe(SyncEngineRequests.ProjectList).collectLatest {
            Logger.log("Project list sync state: $it")
            syncOperation = it
            if (it is SyncOperationState.Finished) {
                reloadData()
            }
        }
    }
}
