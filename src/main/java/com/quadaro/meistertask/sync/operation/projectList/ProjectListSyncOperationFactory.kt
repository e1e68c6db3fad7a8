/*
 * Produces ProjectListSyncOperation instances as a Dagger Factory, so it can stand wherever a
 * Provider of the operation is expected. It keeps providers for the Apollo client, five
 * repositories and the sync config, resolves all of them on each get(), and funnels the values
 * through the companion's createOperation, the one place the operation constructor is called. The
 * companion's create only wires providers into a new factory.
 */
package com.quadaro.meistertask.sync.operation.projectList

import dagger.internal.Factory
import com.apollographql.apollo.ApolloClient
import com.quadaro.shared.repository.DashboardOrderRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectGroupOrderRepository
import com.quadaro.shared.repository.ProjectGroupRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.util.RemoteConfig
import javax.inject.Provider

/**
 * Unlike the project-step factories, no project id is taken, so every operation built here is
 * configured solely by the injected dependencies.
 */
class ProjectListSyncOperationFactory(
    private val apolloClient: Provider<ApolloClient>,
    private val projectRepository: Provider<ProjectRepository>,
    private val projectGroupRepository: Provider<ProjectGroupRepository>,
    private val dashboardOrderRepository: Provider<DashboardOrderRepository>,
    private val projectGroupOrderRepository: Provider<ProjectGroupOrderRepository>,
    private val personRepository: Provider<PersonRepository>,
    private val remoteConfig: Provider<RemoteConfig.SyncConfig>
) : Factory<ProjectListSyncOperation> {
    /**
     * Each call constructs a new ProjectListSyncOperation and calls get() on all seven providers,
     * so this factory itself caches neither the operation nor any dependency.
     */
    override fun get(): ProjectListSyncOperation = ProjectListSyncOperationFactory.createOperation(
        apolloClient = apolloClient.get(),
        projectRepository = projectRepository.get(),
        projectGroupRepository = projectGroupRepository.get(),
        dashboardOrderRepository = dashboardOrderRepository.get(),
        projectGroupOrderRepository = projectGroupOrderRepository.get(),
        personRepository = personRepository.get(),
        remoteConfig = remoteConfig.get(),
    )

    companion object {
        @JvmStatic
        fun create(
            apolloClient: Provider<ApolloClient>,
            projectRepository: Provider<ProjectRepository>,
            projectGroupRepository: Provider<ProjectGroupRepository>,
            dashboardOrderRepository: Provider<DashboardOrderRepository>,
            projectGroupOrderRepository: Provider<ProjectGroupOrderRepository>,
            personRepository: Provider<PersonRepository>,
            remoteConfig: Provider<RemoteConfig.SyncConfig>
        ): ProjectListSyncOperationFactory = ProjectListSyncOperationFactory(
            apolloClient,
            projectRepository,
            projectGroupRepository,
            dashboardOrderRepository,
            projectGroupOrderRepository,
            personRepository,
            remoteConfig
        )

        // Values are passed positionally in parameter order, so adding or reordering a parameter
        // must be mirrored in the ProjectListSyncOperation constructor call.
        fun createOperation(
            apolloClient: ApolloClient,
            projectRepository: ProjectRepository,
            projectGroupRepository: ProjectGroupRepository,
            dashboardOrderRepository: DashboardOrderRepository,
            projectGroupOrderRepository: ProjectGroupOrderRepository,
            personRepository: PersonRepository,
            remoteConfig: RemoteConfig.SyncConfig
        ): ProjectListSyncOperation = ProjectListSyncOperation(
            apolloClient,
            projectRepository,
            projectGroupRepository,
            dashboardOrderRepository,
            projectGroupOrderRepository,
            personRepository,
            remoteConfig
        )
    }
}
