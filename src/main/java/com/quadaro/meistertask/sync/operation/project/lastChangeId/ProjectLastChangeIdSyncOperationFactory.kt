/*
 * Creates ProjectLastChangeIdSyncOperation instances from injected Providers. createOperation
 * resolves the ApolloClient, ProjectRepository and AppPerformance through get() on every call. It
 * passes them, with the project id and forceDirectFetch flag, to newInstance, which calls the
 * constructor in that argument order.
 */
package com.quadaro.meistertask.sync.operation.project.lastChangeId

import com.apollographql.apollo.ApolloClient
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.tracking.performance.AppPerformance
import javax.inject.Provider

class ProjectLastChangeIdSyncOperationFactory(
    private val apolloClient: Provider<ApolloClient>,
    private val projectRepository: Provider<ProjectRepository>,
    private val appPerformance: Provider<AppPerformance>,
) {
    fun createOperation(projectId: Long, forceDirectFetch: Boolean): ProjectLastChangeIdSyncOperation =
        newInstance(
            projectId,
            forceDirectFetch,
            apolloClient.get(),
            projectRepository.get(),
            appPerformance.get(),
        )

    companion object {
        // Static entry point that only stores the three Providers; nothing is resolved until
        // createOperation runs.
        @JvmStatic
        fun create(
            apolloClient: Provider<ApolloClient>,
            projectRepository: Provider<ProjectRepository>,
            appPerformance: Provider<AppPerformance>,
        ): ProjectLastChangeIdSyncOperationFactory =
            ProjectLastChangeIdSyncOperationFactory(apolloClient, projectRepository, appPerformance)

        // Takes already resolved dependencies, so it can build an operation without a factory
        // instance; the argument order must match the constructor's.
        fun newInstance(
            projectId: Long,
            forceDirectFetch: Boolean,
            apolloClient: ApolloClient,
            projectRepository: ProjectRepository,
            appPerformance: AppPerformance,
        ): ProjectLastChangeIdSyncOperation =
            ProjectLastChangeIdSyncOperation(
                projectId,
                forceDirectFetch,
                apolloClient,
                projectRepository,
                appPerformance,
            )
    }
}
