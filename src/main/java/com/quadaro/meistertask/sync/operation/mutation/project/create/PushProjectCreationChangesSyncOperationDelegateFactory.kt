/*
 * Builds PushProjectCreationChangesSyncOperation instances by combining a caller-supplied project
 * ID with dependencies drawn from injected providers. The static create that takes providers
 * builds the factory itself. get then pulls each dependency from its provider and passes
 * everything to the static create, which calls the operation's constructor.
 */
package com.quadaro.meistertask.sync.operation.mutation.project.create

import android.content.Context
import com.quadaro.shared.repository.LocalChangeRepository
import com.quadaro.shared.repository.ProjectRepository
import javax.inject.Provider
import endpoints.ChangesEndpoint

class PushProjectCreationChangesSyncOperationDelegateFactory (
    private val contextProvider: Provider<Context>,
    private val changesEndpointProvider: Provider<ChangesEndpoint>,
    private val localChangeRepositoryProvider: Provider<LocalChangeRepository>,
    private val projectRepositoryProvider: Provider<ProjectRepository>
) {

    companion object {
        @JvmStatic
        fun create(
            contextProvider: Provider<Context>,
            changesEndpointProvider: Provider<ChangesEndpoint>,
            localChangeRepositoryProvider: Provider<LocalChangeRepository>,
            projectRepositoryProvider: Provider<ProjectRepository>
        ): PushProjectCreationChangesSyncOperationDelegateFactory {
            return PushProjectCreationChangesSyncOperationDelegateFactory(
                contextProvider,
                changesEndpointProvider,
                localChangeRepositoryProvider,
                projectRepositoryProvider
            )
        }

        /**
         * Passes its arguments straight to the constructor in the same order, so this factory
         * holds no dependency itself.
         */
        fun create(
            projectId: Long,
            context: Context,
            changesEndpoint: ChangesEndpoint,
            localChangeRepository: LocalChangeRepository,
            projectRepository: ProjectRepository
        ): PushProjectCreationChangesSyncOperation {
            return PushProjectCreationChangesSyncOperation(
                projectId,
                context,
                changesEndpoint,
                localChangeRepository,
                projectRepository
            )
        }
    }

    /**
     * Queries every provider again on each call, so whether operations share a dependency instance
     * depends on how each provider is bound.
     */
    fun get(projectId: Long): PushProjectCreationChangesSyncOperation {
        return create(
            projectId,
            contextProvider.get(),
            changesEndpointProvider.get(),
            localChangeRepositoryProvider.get(),
            projectRepositoryProvider.get()
        )
    }

}
