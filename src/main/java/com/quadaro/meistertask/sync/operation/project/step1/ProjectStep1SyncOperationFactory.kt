/*
 * Builds ProjectStep1SyncOperation instances for a given project id, pulling the Apollo client,
 * sync config and performance tracker from providers only when an operation is requested. The
 * companion's create wires the providers into a factory, and its createOperation is the single
 * place that calls the operation constructor, so both paths share one argument order.
 */
package com.quadaro.meistertask.sync.operation.project.step1

import com.apollographql.apollo.ApolloClient
import com.quadaro.shared.tracking.performance.AppPerformance
import com.quadaro.shared.util.RemoteConfig
import javax.inject.Provider

class ProjectStep1SyncOperationFactory(
    private val apolloClient: Provider<ApolloClient>,
    private val remoteConfig: Provider<RemoteConfig.SyncConfig>,
    private val appPerformance: Provider<AppPerformance>
) {
    /**
     * Each call invokes get() on all three providers, so the operation receives whatever the
     * providers yield at that moment, not values fixed when the factory was built.
     */
    fun createOperation(projectId: Long): ProjectStep1SyncOperation = ProjectStep1SyncOperationFactory.createOperation(
        apolloClient = apolloClient.get(),
        projectId = projectId,
        remoteConfig = remoteConfig.get(),
        appPerformance = appPerformance.get()
    )

    companion object {
        @JvmStatic
        fun create(
            apolloClient: Provider<ApolloClient>,
            remoteConfig: Provider<RemoteConfig.SyncConfig>,
            appPerformance: Provider<AppPerformance>
        ): ProjectStep1SyncOperationFactory = ProjectStep1SyncOperationFactory(apolloClient, remoteConfig, appPerformance)

        fun createOperation(
            apolloClient: ApolloClient,
            projectId: Long,
            remoteConfig: RemoteConfig.SyncConfig,
            appPerformance: AppPerformance
        ): ProjectStep1SyncOperation = ProjectStep1SyncOperation(apolloClient, projectId, remoteConfig, appPerformance)
    }
}
