/*
 * Turns each emitted Boolean into a sync engine request to fetch changes for the view model's
 * current project; the emitted value itself is ignored.
 */
package com.quadaro.meistertask.features.project.overview.viewmodel

import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.util.extension.currentSyncEngine
import kotlinx.coroutines.flow.FlowCollector

internal class ProjectFetchCollector(private val viewModel: ProjectDetailViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = requestProjectFetch(value)

    suspend fun requestProjectFetch(value: Boolean) {
        // With no sync engine, nothing is requested; otherwise currentProject must be non-null or
        // the !! throws.
        currentSyncEngine()?.let {
            val currentProject = viewModel.currentProject!!
            val projectRemoteId = currentProject.remoteId
            it.startOperation(OperationBuilder.ProjectChangesBuilder(projectRemoteId))
        }
    }
}
