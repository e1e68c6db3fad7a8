/*
 * Pushes a locally created project's pending changes to the server as one creation mutation and
 * records the change ID the server returns. execute loads the project and fails at once if it is
 * missing; otherwise it defers to the PushChangesSyncOperation base. The overridden
 * fetchLocalChanges, buildPayload and applyMutationResponse supply the changes, the request body
 * and the handling of the reply. Operations are equal by project ID alone, and the key is built
 * from that same ID.
 */
package com.quadaro.meistertask.sync.operation.mutation.project.create

import android.content.Context
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.Input
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.operation.mutation.PushChangesSyncOperation
import com.quadaro.shared.model.LocalChange
import com.quadaro.shared.model.Project
import com.quadaro.shared.network.ApiClient
import com.quadaro.shared.repository.LocalChangeRepository
import com.quadaro.shared.repository.ProjectRepository
import endpoints.ChangesEndpoint
import graphql.MutationResponse
import tracking.TrackingEvents

/**
 * Sync operation responsible for flushing project creation changes out during sync process.
 *
 * * On query level this is represented by `executeCreateProjectChanges` call.
 *
 * @param   projectId Local id of the project.
 */
class PushProjectCreationChangesSyncOperation(
    private val projectId: Long,
    context: Context,
    changesEndpoint: ChangesEndpoint,
    private val localChangeRepository: LocalChangeRepository,
    private val projectRepository: ProjectRepository
) : PushChangesSyncOperation(context, changesEndpoint), SyncOperation {

    /**
     * Assigned in both execute and applyMutationResponse, which loads it again after the push instead of
     * reusing the value read in execute.
     */
    private var project: Project? = null

    /**
     * Collects the project's own change list first and then, if one is found, the single change
     * looked up for the project itself, so that change comes last in the request.
     */
    override suspend fun fetchLocalChanges(): List<LocalChange> {
        val changes = mutableListOf<LocalChange>()

        changes.addAll(localChangeRepository.getChangesForProject(projectId))

        val projectChange = localChangeRepository.findChangeByProject(projectId)
        projectChange?.let {
            changes.add(it)
        }

        return changes
    }

    /**
     * Serialises the changes with the shared API Gson into the mutation's changes variable.
     */
    override suspend fun buildPayload(changes: List<LocalChange>): Input {
        return ProjectCreationChangesRequest(changes, ApiClient.getGson())
    }

    override suspend fun applyMutationResponse(changes: List<LocalChange>, response: MutationResponse): SyncOperationResult {
        project = projectRepository.loadById(projectId, true)

        // Reports how many changes were sent in this push.
        TrackingEvents.ProjectCreateChangesCountEvent(changes.size).track()

        val lastChangeId = response.projectChangeId
        // The returned ID is stored only when the server sent one and the project has none yet (0
        // or below). For example, a response of 57 on a project at 0 sets it to 57, while a
        // project already at 12 keeps 12 and requests its last change ID instead.
        if (lastChangeId != null && project!!.lastChangeId <= 0) {
            project!!.lastChangeId = lastChangeId
            project!!.saveWithoutChangeEntry(false)
            return SyncOperationResult.Success()
        } else {
            // Otherwise request the project's last change ID from the API.
            return SyncOperationResult.RequiresOperation(
                OperationBuilder.ProjectLastChangeIdBuilder(project!!.remoteId), retryOriginalOperation = false
            )
        }
    }

    /**
     * Fails without contacting the server when the project is not stored locally, because
     * applyMutationResponse needs its stored record.
     */
    override suspend fun execute(): SyncOperationResult {
        project = projectRepository.loadById(projectId, true)

        if (project == null) {
            return SyncOperationResult.Failed(
                SyncOperationResult.Error.Default(
                    """
                        ProjectCreationChanges failed, 
                        Project with ID: $projectId is not in database!
                    """.trimIndent()
                )
            )
        }

        return super.execute()
    }

    /**
     * Built from projectId alone, like equals and hashCode.
     */
    override val key: OperationBuilder<*> get() {
        return OperationBuilder.ProjectCreationMutationsBuilder(projectId)
    }

    override val isRetryable: Boolean get() {
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so a subclass instance is never equal to this one.
        if (PushProjectCreationChangesSyncOperation::class.java != other?.javaClass) return false

        other as PushProjectCreationChangesSyncOperation

        if (projectId != other.projectId) return false

        return true
    }

    /**
     * Matches equals, which compares only projectId.
     */
    override fun hashCode(): Int = projectId.hashCode()

    override fun toString(): String {
        return "[PushProjectCreationChangesSyncOperation - projectId: $projectId]"
    }

    /**
     * Factory for [PushProjectCreationChangesSyncOperation].
     */
    interface Factory {
        fun create(projectId: Long): PushProjectCreationChangesSyncOperation
    }
}
