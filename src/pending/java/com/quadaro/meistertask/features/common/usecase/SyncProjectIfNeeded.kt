package com.quadaro.meistertask.features.common.usecase

import com.quadaro.meistertask.sync.engine.SyncEngine
import com.quadaro.meistertask.sync.engine.SyncEngineRequests
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.usecase.SyncProjectIfNeededUseCase
import di.AppScope2
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

@ContributesBinding(scope = AppScope2::class, boundType = SyncProjectIfNeededUseCase::class)
class SyncProjectIfNeeded @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val syncEngine: SyncEngine
) : SyncProjectIfNeededUseCase {

    override suspend fun syncIfNeeded(projectId: Long) {
        // A project missing locally (null) falls through and is synced, same as one not fully
        // synced.
        if (projectRepository.getProject(projectId)?.isFullySynced == true) {
            // Intentionally ignored since Project is already synced.
            return
        }

        // The sync request is queued before the fetch, with API degradation disallowed; both
        // requests retry when there is no network.
        syncEngine.enqueue(
            SyncEngineRequests.SyncProjectRequest(projectId = projectId),
            noNetworkConnectionRetry = true,
            allowApiDegradation = false
        )
        syncEngine.enqueueSync(
            request = SyncEngineRequests.FetchProjectRequest(projectId = projectId),
            noNetworkConnectionRetry = true
        )
    }
}
