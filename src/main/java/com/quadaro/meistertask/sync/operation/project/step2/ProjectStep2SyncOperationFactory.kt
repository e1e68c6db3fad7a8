/*
 * Creates ProjectStep2SyncOperation instances for one project, holding providers for the Apollo
 * client, recent-projects queue, project repository, performance tracker and sync config.
 * Dependencies are resolved through get() only when createOperation runs, then handed to the
 * companion's createOperation, which is the one call site of the operation constructor.
 */
package com.quadaro.meistertask.sync.operation.project.step2

import com.apollographql.apollo.ApolloClient
import com.quadaro.meistertask.sync.queue.RecentProjectsSyncQueue
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.tracking.performance.AppPerformance
import com.quadaro.shared.util.RemoteConfig
import javax.inject.Provider

class ProjectStep2SyncOperationFactory(
    private val apollo: Provider<ApolloClient>,
    private val recentProjectsSyncQueue: Provider<RecentProjectsSyncQueue>,
    private val projectRepository: Provider<ProjectRepository>,
    private val appPerformance: Provider<AppPerformance>,
    private val remoteConfig: Provider<RemoteConfig.SyncConfig>
) {
    /**
     * Named arguments keep each value matched to the right parameter even though the companion's
     * parameter order, with projectId first, differs from this class's field order.
     */
    fun createOperation(projectId: Long): ProjectStep2SyncOperation = ProjectStep2SyncOperationFactory.createOperation(
        projectId = projectId,
        apollo = apollo.get(),
        recentProjectsSyncQueue = recentProjectsSyncQueue.get(),
        projectRepository = projectRepository.get(),
        appPerformance = appPerformance.get(),
        remoteConfig = remoteConfig.get()
    )

    companion object {
        @JvmStatic
        fun create(
            apollo: Provider<ApolloClient>,
            recentProjectsSyncQueue: Provider<RecentProjectsSyncQueue>,
            projectRepository: Provider<ProjectRepository>,
            appPerformance: Provider<AppPerformance>,
            remoteConfig: Provider<RemoteConfig.SyncConfig>
        ): ProjectStep2SyncOperationFactory = ProjectStep2SyncOperationFactory(
            apollo,
            recentProjectsSyncQueue,
            projectRepository,
            appPerformance,
            remoteConfig
        )

        // Arguments go to the ProjectStep2SyncOperation constructor positionally in this method's
        // parameter order, projectId first, so changing the order here also changes which
        // constructor slot each value lands in.
        fun createOperation(
            projectId: Long,
            apollo: ApolloClient,
            recentProjectsSyncQueue: RecentProjectsSyncQueue,
            projectRepository: ProjectRepository,
            appPerformance: AppPerformance,
            remoteConfig: RemoteConfig.SyncConfig
        ): ProjectStep2SyncOperation = ProjectStep2SyncOperation(
            projectId,
            apollo,
            recentProjectsSyncQueue,
            projectRepository,
            appPerformance,
            remoteConfig
        )
    }
}
