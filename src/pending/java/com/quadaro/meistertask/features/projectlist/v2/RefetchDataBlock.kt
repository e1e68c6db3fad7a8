/*
 * Launches the project-list sync in the view model's scope and stores that job as loadDataJob,
 * which ObserveChangesBlock checks to drop changes; invoke returns without waiting for the sync.
 */
package com.quadaro.meistertask.features.projectlist.v2

import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncResult
import com.quadaro.meistertask.util.extension.currentSyncEngine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger

class RefetchDataBlock(private val viewModel: NewProjectListViewModel) {
    /**
     * Fetch project list.
     */
    suspend operator fun invoke(): Unit =
        viewModel.viewModelScope.launch {
            // With no sync engine, the safe calls skip everything and the job finishes at once.
            currentSyncEngine()?.executeFlowableSyncOperation(OperationBuilder.ProjectListBuilder)
                ?.collectLatest { syncState ->
                    Logger.log("Project list sync state: $syncState")
                    viewModel.handleSyncResult(syncState)
                    // Every state reaches handleSyncResult, but only Completed clears the loading
                    // flag here.
                    if (syncState is SyncResult.Completed) {
                        viewModel.mutableLoading.postValue(false)
                    }
                }
        }.let { viewModel.loadDataJob = it }
}
