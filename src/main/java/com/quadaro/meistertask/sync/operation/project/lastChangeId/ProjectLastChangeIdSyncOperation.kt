/*
 * Refreshes a project's lastChangeId from the server inside a performance trace named
 * ProjectLastChangeId. execute needs a local project with a remoteId above -1, otherwise it asks
 * for a retry. It then queries either only the project's changes since shortly before its
 * updatedAt or the project's full lastChangeId, and writes the value to the local project without
 * a change entry. When a since query returns no changes, it returns RequiresOperation for a copy
 * of itself with forceDirectFetch set, so the follow-up takes the full path. Equality and hashing
 * use both projectId and forceDirectFetch.
 */
package com.quadaro.meistertask.sync.operation.project.lastChangeId

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.tracking.performance.AppPerformance
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.tasks.ProjectLastChangeIdQuery
import logging.Logger

class ProjectLastChangeIdSyncOperation @AssistedInject constructor(
    @Assisted val projectId: Long,
    @Assisted val forceDirectFetch: Boolean,
    private val apolloClient: ApolloClient,
    private val projectRepository: ProjectRepository,
    private val appPerformance: AppPerformance,
) : SyncOperation {

    interface Factory {
        fun create(projectId: Long, forceDirectFetch: Boolean = false): ProjectLastChangeIdSyncOperation
    }

    override suspend fun execute(): SyncOperationResult {
        return appPerformance.trace("ProjectLastChangeId") {
            it.putAttribute("projectId", projectId.toString())
            val project = projectRepository.loadById(projectId, true)
            // A missing project or a remoteId of -1 or less yields Retry rather than Failed.
            if (project == null || project.remoteId <= -1L) {
                return@trace SyncOperationResult.Retry()
            }
            var sinceFetch = false
            var query = ProjectLastChangeIdQuery(projectId = projectId.toInt())
            // For recently updated projects, only query the changes since the last update
            if (!forceDirectFetch) {
                // The limit below is 12 * 3600 * 1000 = 43,200,000. The since query is chosen only
                // when currentTimeMillis minus (updatedAt - 3600) is at most 43,200,000; a larger
                // gap, or forceDirectFetch, keeps the full query.
                val since = project.updatedAt.toLong() - 3600
                if (System.currentTimeMillis() - since <= 12 * 3600 * 1000) {
                    sinceFetch = true
                    query = ProjectLastChangeIdQuery(
                        projectId = project.remoteId.toInt(),
                        useSince = Optional.present(true),
                        since = Optional.present(since.toDouble()),
                    )
                }
            }
            // Exceptions from the request become Failed with the exception's simple class name and
            // message, so a network error ends this run without throwing out of execute.
            val response = try {
                apolloClient.query(query).executeOperation()
            } catch (e: Exception) {
                return@trace SyncOperationResult.Failed("${e::class.java.simpleName} | ${e.message}")
            }

            if (response.hasErrors()) {
                Logger.error("Error happened during fetching lastChangeId for project: ${project.remoteId}")
                return@trace SyncOperationResult.Failed(response.exception.toString())
            }

            val lastChangeId: Number? = response.data.let {
                if (sinceFetch) {
                    val projectChanges = response.data?.projectChanges.orEmpty()
                    if (projectChanges.isEmpty()) {
                        // An empty change list gives no id to store, so a second operation with
                        // forceDirectFetch = true is requested; that run skips the since branch
                        // and reads findProject.lastChangeId instead.
                        return@trace SyncOperationResult.RequiresOperation(
                            OperationBuilder.ProjectLastChangeIdBuilder(projectId = projectId, forceDirectFetch = true),
                            false,
                        )
                    }
                    projectChanges.firstOrNull()?.id
                } else {
                    // The value is parsed through its string form, so a value that does not read
                    // as a Long becomes null and nothing is saved.
                    it?.findProject?.lastChangeId?.toString()?.toLongOrNull()
                }
            }

            if (lastChangeId != null) {
                // The project is loaded again after the request; if it is gone, a new one is
                // created with remoteId set to projectId before saving.
                val project = projectRepository.loadById(projectId, true)
                    ?: projectRepository.createProject().also { it.remoteId = projectId }
                Logger.info("Saving project($projectId) LastChangeId: $lastChangeId")
                project.lastChangeId = lastChangeId.toLong()
                project.saveWithoutChangeEntry(false)
            }

            return@trace SyncOperationResult.Success()
        }
    }

    override val key: OperationBuilder<*> get() = OperationBuilder.ProjectLastChangeIdBuilder(projectId)
    override val isRetryable: Boolean get() = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProjectLastChangeIdSyncOperation

        if (projectId != other.projectId) return false
        if (forceDirectFetch != other.forceDirectFetch) return false

        return true
    }

    override fun hashCode(): Int {
        var result = projectId.hashCode()
        result = 31 * result + forceDirectFetch.hashCode()
        return result
    }

    override fun toString() = "[ProjectLastChangeIdSyncOperation - projectId: $projectId]"
}
