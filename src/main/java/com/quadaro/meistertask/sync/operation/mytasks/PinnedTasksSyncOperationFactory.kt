/*
 * Builds PinnedTasksSyncOperation objects for a pin id. On each call it takes the client, the tile
 * repository and the sync config from providers and hands them, together with the id, to the
 * companion method that calls the constructor.
 */
package com.quadaro.meistertask.sync.operation.mytasks

import com.apollographql.apollo.ApolloClient
import com.quadaro.shared.repository.MyTaskTileRepository
import com.quadaro.shared.util.RemoteConfig
import javax.inject.Provider

class PinnedTasksSyncOperationFactory(
    private val apolloClientProvider: Provider<ApolloClient>,
    private val repositoryProvider: Provider<MyTaskTileRepository>,
    private val remoteConfigProvider: Provider<RemoteConfig.SyncConfig>,
) {
    companion object {
        /**
         * Only stores the providers, and no dependency is resolved until createOperation runs.
         */
        @JvmStatic
        fun create(
            apolloClientProvider: Provider<ApolloClient>,
            repositoryProvider: Provider<MyTaskTileRepository>,
            remoteConfigProvider: Provider<RemoteConfig.SyncConfig>
        ): PinnedTasksSyncOperationFactory {
            return PinnedTasksSyncOperationFactory(
                apolloClientProvider,
                repositoryProvider,
                remoteConfigProvider
            )
        }

        fun createOperation(
            pinId: Long,
            apolloClient: ApolloClient,
            myTaskTileModelRepository: MyTaskTileRepository,
            remoteConfig: RemoteConfig.SyncConfig,
        ): PinnedTasksSyncOperation {
            return PinnedTasksSyncOperation(
                pinId,
                apolloClient,
                myTaskTileModelRepository,
                remoteConfig
            )
        }
    }

    /**
     * The providers are read on every call, so two operations for the same pin may hold different
     * dependency instances. They still compare equal, because equality checks only the pin id.
     */
    fun createOperation(pinId: Long): PinnedTasksSyncOperation {
        return createOperation(
            pinId = pinId,
            apolloClient = apolloClientProvider.get(),
            myTaskTileModelRepository = repositoryProvider.get(),
            remoteConfig = remoteConfigProvider.get()
        )
    }
}
