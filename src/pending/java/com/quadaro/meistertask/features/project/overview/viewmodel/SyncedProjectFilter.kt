/*
 * Passes each Boolean to the downstream collector only while the current project exists, has no
 * sync in progress and is fully synced; otherwise the value is dropped.
 */
package com.quadaro.meistertask.features.project.overview.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class SyncedProjectFilter(
    private val downstream: FlowCollector<Boolean>,
    private val viewModel: ProjectDetailViewModel,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val projectRemoteId = viewModel.currentProject?.remoteId
        if (viewModel.currentProject != null && !viewModel.currentProject!!.isSyncInProgress && viewModel.currentProject?.isFullySynced == true) {
            downstream.emit(value)
        }
    }
}
