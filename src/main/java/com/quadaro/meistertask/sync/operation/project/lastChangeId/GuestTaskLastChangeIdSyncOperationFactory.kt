/*
 * Builds GuestTaskLastChangeIdSyncOperation instances from injected Providers: createOperation
 * calls get() on each Provider once per operation and passes the results, together with the task
 * id, to newInstance, which calls the constructor directly.
 */
package com.quadaro.meistertask.sync.operation.project.lastChangeId

import com.apollographql.apollo.ApolloClient
import com.quadaro.shared.repository.ProjectRepository
import javax.inject.Provider

class GuestTaskLastChangeIdSyncOperationFactory(
    private val projectRepository: Provider<ProjectRepository>,
    private val apolloClient: Provider<ApolloClient>,
) {
    fun createOperation(taskId: Long): GuestTaskLastChangeIdSyncOperation =
        newInstance(taskId, projectRepository.get(), apolloClient.get())

    companion object {
        @JvmStatic
        fun create(
            projectRepository: Provider<ProjectRepository>,
            apolloClient: Provider<ApolloClient>,
        ): GuestTaskLastChangeIdSyncOperationFactory =
            GuestTaskLastChangeIdSyncOperationFactory(projectRepository, apolloClient)

        // Bypasses the Providers, so callers that already hold the repository and client can build
        // an operation without a factory instance.
        fun newInstance(
            taskId: Long,
            projectRepository: ProjectRepository,
            apolloClient: ApolloClient,
        ): GuestTaskLastChangeIdSyncOperation =
            GuestTaskLastChangeIdSyncOperation(taskId, projectRepository, apolloClient)
    }
}
