/*
 * Syncs one project's active sections: it queries them through Apollo, maps each returned node to
 * a section model and imports the list locally, turning GraphQL errors, cache hits and empty
 * results into a SyncOperationResult. Equality rests on projectId alone.
 */
package com.quadaro.meistertask.sync.operation.section

import app.remote.mapper.toSection
import app.tasks.ProjectSectionsQuery
import app.tasks.fragment.Timed
import apollo.cache.isFromHttpCache
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.isFromCache
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.quadaro.shared.util.extensions.FastImportManagerKt.importModels
import logging.Logger

class ProjectSectionsSyncOperation(
    private val projectId: Long,
    private val apolloClient: ApolloClient
) : SyncOperation {

    interface Factory {
        fun create(projectId: Long): ProjectSectionsSyncOperation
    }

    /**
     * The key is rebuilt from projectId on each access.
     */
    override val key: OperationBuilder<*>
        get() = OperationBuilder.ProjectSectionsBuilder(projectId)

    override suspend fun execute(): SyncOperationResult {
        val response = queryProjectSections()

        if (response.hasErrors()) {
            return SyncOperationResult.Failed(error = "${response.errors}")
        }

        // A cached response is treated as already imported, so it reports success without writing
        // anything.
        if (response.isFromCache || response.isFromHttpCache) {
            Logger.d("Response is from cache, return early")
            return SyncOperationResult.Success()
        }
        // dataAssertNoErrors is reached only after the hasErrors check; null nodes are dropped,
        // and a missing project or page collapses to null here.
        val maybeSectionItems = response.dataAssertNoErrors.findProject?.activeSectionsPaginated?.nodes?.filterNotNull()
        if (maybeSectionItems.isNullOrEmpty()) {
            return SyncOperationResult.Failed("Empty/Null sections in response for projectId: $projectId")
        }

        importSections(maybeSectionItems)

        return SyncOperationResult.Success()
    }

    private suspend fun queryProjectSections() = apolloClient.query(ProjectSectionsQuery(projectId.toInt())).executeOperation()

    private suspend fun importSections(sectionItems: List<Timed>) {
        val maybeSections = sectionItems.map { it.toSection() }
        importModels(maybeSections, true, false)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison rather than is means subclasses never compare equal; together
        // with hashCode, this makes two operations for the same projectId equal and hash alike.
        if (ProjectSectionsSyncOperation::class.java != other?.javaClass) return false
        other as ProjectSectionsSyncOperation
        return projectId == other.projectId
    }

    override fun hashCode(): Int = projectId.hashCode()

    override fun toString(): String = "[ProjectSectionSyncOperation: projectId: $projectId]"
}
