package com.quadaro.meistertask.sync.engine

import com.quadaro.shared.model.LocalChange
import com.quadaro.shared.repository.LocalChangeRepository
import com.quadaro.shared.service.UploadWorker
import logging.Logger

/**
 * Executes LocalChanges sync i.e. data push triggered by local changes
 * @param emittedProjectId - value emitted by the local changes flow, only logged
 */
internal suspend fun listenForLocalChangesPush(engine: SyncEngine, emittedProjectId: Long) {
    Logger.instance.log("listenForLocalChangesPush collected emit: $emittedProjectId")
    // Unsynced models are uploaded before local changes are read and grouped below.
    UploadWorker.uploadAllUnsyncedModels()

    // Start a sync operation for every project that has pending local changes
    val allProjectsChanges = LocalChangeRepository.createEntity().getAllLocalChanges()
    val projectChangesByProjectId = allProjectsChanges.groupBy { it.projectId }.filterValues { it.isNotEmpty() }

    // One operation per distinct project id. The emitted id does not narrow this, and no pending
    // changes launches nothing.
    for (projectId in projectChangesByProjectId.keys) {
        val syncOperation = engine.createLocalChangesOperationFor(projectId)
        engine.launchSyncOperation(syncOperation, true)
    }
}
