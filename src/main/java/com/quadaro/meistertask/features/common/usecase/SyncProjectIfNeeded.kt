package com.quadaro.meistertask.features.common.usecase

import com.quadaro.meistertask.sync.engine.SyncEngine
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.usecase.SyncProjectIfNeededUseCase
import app.registry.AppScope as AppScope2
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
        if (projectRepository.loadById(projectId)?.isFullySynced == true) {
            // Intentionally ignored since Project is already synced.
            return
        }

        // The sync (step 2) is queued first without starting the queue; the fetch (step 1) is
        // then put in front of it and starts the queue.
        syncEngine.addSyncOperation(OperationBuilder.ProjectStep2Builder(projectId), true, false)
        syncEngine.addSyncOperation(OperationBuilder.ProjectStep1Builder(projectId), isPriority = true)
    }
}
