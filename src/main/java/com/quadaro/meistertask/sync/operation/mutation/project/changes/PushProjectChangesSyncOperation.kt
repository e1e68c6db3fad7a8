/*
 * Pushes a project's queued local changes to the server and chooses which sync operation has to
 * follow. execute loads the project into the shared project field, then fails or redirects when
 * lastChangeId is not usable, and otherwise hands over to the parent's execute. The overridden
 * hooks fetchLocalChanges, buildPayload, onMutationErrors and applyMutationResponse serve that
 * parent flow; buildPayload reads the project that execute stored. Two operations count as equal
 * whenever they share a projectId.
 */
package com.quadaro.meistertask.sync.operation.mutation.project.changes

import android.content.Context
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.engine.OperationBuilder.GuestTaskLastChangeIdBuilder
import com.quadaro.meistertask.sync.engine.OperationBuilder.ProjectChangesBuilder
import com.quadaro.meistertask.sync.engine.OperationBuilder.ProjectLastChangeIdBuilder
import com.quadaro.meistertask.sync.engine.OperationBuilder.ProjectMutationsBuilder
import com.quadaro.meistertask.sync.engine.OperationBuilder.ProjectStep2Builder
import com.quadaro.meistertask.sync.exception.UnsyncedProjectException
import com.quadaro.meistertask.sync.operation.Input
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.operation.SyncOperationResult.Error
import com.quadaro.meistertask.sync.operation.SyncOperationResult.Failed
import com.quadaro.meistertask.sync.operation.SyncOperationResult.RequiresOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult.Success
import com.quadaro.meistertask.sync.operation.mutation.PushChangesSyncOperation
import com.quadaro.meistertask.sync.util.extensions.hasTypedItem
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.shared.model.LocalChange
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.network.ApiClient
import com.quadaro.shared.repository.LocalChangeRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.RoleRepository
import com.quadaro.shared.repository.TaskRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import endpoints.ChangesEndpoint
import logging.Logger
import graphql.MutationResponse

class PushProjectChangesSyncOperation @AssistedInject constructor(
    @Assisted private val projectId: Long,
    private val localChangeRepository: LocalChangeRepository,
    private val projectRepository: ProjectRepository,
    private val roleRepository: RoleRepository,
    private val personRepository: PersonRepository,
    private val taskRepository: TaskRepository,
    context: Context,
    changesEndpoint: ChangesEndpoint,
) : PushChangesSyncOperation(context, changesEndpoint), SyncOperation {
    @AssistedFactory
    interface Factory {
        fun create(projectId: Long): PushProjectChangesSyncOperation
    }

    /**
     * Set by execute and reloaded by applyMutationResponse for ids below -1; buildPayload expects
     * it to be non-null already.
     */
    private var project: Project? = null

    private suspend fun isGuestProject(): Boolean {
        // Without a current user id, -1 is looked up instead; if no role is found, the project is
        // not treated as a guest project.
        val guestRole = roleRepository.getRoleByPerson(projectId, personRepository.currentUserId() ?: -1) ?: return false
        return guestRole.isType(Role.Type.GUEST)
    }

    // region PushChangesSyncOperation
    override suspend fun fetchLocalChanges(): List<LocalChange> {
        return localChangeRepository.getChangesForProject(projectId)
    }

    override suspend fun buildPayload(localChanges: List<LocalChange>): Input {
        // Throws if execute has not loaded the project first.
        val project = project!!
        return ProjectChangesRequest(projectId, project.lastChangeId, localChanges, ApiClient.getGson())
    }

    override suspend fun onMutationErrors(mutationResponse: MutationResponse): SyncOperationResult {
        // Typed errors pick the follow-up. If the project is missing, fully synced, or has a sync
        // in progress, pending changes are fetched, except when a sync is in progress and the
        // project is not fully synced, which requests step 2. A project that is neither fully
        // synced nor syncing only needs its lastChangeId refreshed.
        return if (mutationResponse.errors.hasTypedItem()) {
            val project = project
            if (project == null || project.isFullySynced || project.isSyncInProgress) {
                if (project != null && project.isSyncInProgress && !project.isFullySynced) {
                    val error = UnsyncedProjectException(projectId, "Mutations push failed as the project is not fully synced!")
                    ErrorReporter.report(error)
                    Logger.v("Project is not fully synced but sync was supposed to be in progress")
                    return RequiresOperation(ProjectStep2Builder(projectId), false)
                }

                Logger.v("Fetch pending changes for project: $projectId")
                RequiresOperation(ProjectChangesBuilder(projectId), true)
            } else {
                Logger.v("Fetch only lastChangeId for project: $projectId as it's not fully synced")
                if (!isGuestProject()) {
                    RequiresOperation(ProjectLastChangeIdBuilder(project.remoteId), false)
                } else {
                    Logger.v("Fetching lastChangeId for the guest project: $projectId")
                    val remoteId = project.remoteId
                    // A guest's lastChangeId is fetched through a task, so the first active task
                    // that has a remote id above -1 is used.
                    val task = taskRepository.findActiveTasksForProject(remoteId)
                        .firstOrNull { it.remoteId > -1 }
                    // error() throws IllegalStateException when no such task exists.
                    val taskId = task?.remoteId ?: error("Fetching lastChangeId is impossible! We don't have any task for the guest project!")
                    RequiresOperation(GuestTaskLastChangeIdBuilder(taskId), false)
                }
            }
        } else {
            super.onMutationErrors(mutationResponse)
        }
    }

    override suspend fun applyMutationResponse(localChanges: List<LocalChange>, response: MutationResponse): SyncOperationResult {
        // For projectIds below -1, the project is reloaded and its lastChangeId is fetched by its
        // remoteId. Guest projects finish with Success, and all other projects go on to fetch
        // project changes.
        return if (projectId < -1) {
            this.project = projectRepository.loadById(projectId, true)
            val project = this.project!!
            // Reload the project and fetch its lastChangeId
            RequiresOperation(ProjectLastChangeIdBuilder(project.remoteId), false)
        } else if (isGuestProject()) {
            Success()
        } else {
            RequiresOperation(ProjectChangesBuilder(projectId), false)
        }
    }

    // endregion

    // region SyncOperation

    override suspend fun execute(): SyncOperationResult {
        // Stored in the field so that buildPayload and onMutationErrors can read the same loaded
        // project.
        project = projectRepository.loadById(projectId, true)

        val project = project ?: return Failed(Error.ProjectChanges("Project with ID: $projectId is not in database!"))

        // If the lastChangeId is not set we can't push any changes!
        if (project.lastChangeId <= 0 && project.isSyncInProgress) return Failed("Sync is currently in progress")

        // Example: remoteId 42, not fully synced, lastChangeId 0 leads to a request for
        // ProjectLastChangeIdBuilder(42). This check runs after the sync-in-progress check, so a
        // project with a sync running never reaches it with lastChangeId <= 0.
        if (project.remoteId > 0 && !(project.isFullySynced) && project.lastChangeId <= 0) {
            Logger.v("Fetch lastChangeId for project: $projectId as it's not fully synced")
            return RequiresOperation(ProjectLastChangeIdBuilder(project.remoteId))
        }

        // If the lastChangeId is not set we can't push any changes!
        if (project.lastChangeId <= 0 && project.remoteId > -1) {
            // Example: remoteId 0 with lastChangeId 0 skips the check above, because remoteId is
            // not > 0, and fails here.
            return Failed(Error.ProjectChanges("Project with ID: $projectId has invalid lastChangeId: ${project.lastChangeId}"))
        }

        // Reached only when lastChangeId > 0 or remoteId <= -1.
        return super.execute()
    }

    /**
     * Keyed by projectId, matching equals and hashCode.
     */
    override val key: OperationBuilder<*>
        get() = ProjectMutationsBuilder(projectId)

    override val isRetryable: Boolean get() = false

    // endregion

    // region Object

    override fun equals(other: Any?): Boolean {
        // Only projectId is compared, so two operations for the same project are equal even when
        // their loaded project state differs.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PushProjectChangesSyncOperation

        if (projectId != other.projectId) return false

        return true
    }

    override fun hashCode(): Int {
        return projectId.hashCode()
    }

    override fun toString(): String {
        return "[PushProjectChangesSyncOperation - projectId: $projectId]"
    }

    // endregion
}
