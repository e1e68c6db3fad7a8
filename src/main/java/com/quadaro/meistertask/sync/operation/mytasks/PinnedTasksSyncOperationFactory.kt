package com.quadaro.meistertask.sync.operation.mytasks

import com.apollographql.apollo.ApolloClient
import com.quadaro.shared.repository.MyElveNexRepository
import com.quadaro.shared.util.RemoteConfig
import javax.inject.Provider

class PinnedTasksSyncOperationFactory(
    private val apolloClientProvider: Provider<ApolloClient>,
    private val repositoryProvider: Provider<MyElveNexRepository>,
    private val remoteConfigProvider: Provider<RemoteConfig.SyncConfig>,
) {
    companion object {
        @JvmStatic
        fun create(
            apolloClientProvider: Provider<ApolloClient>,
            repositoryProvider: Provider<MyElveNexRepository>,
            remoteConfigProvider: Provider<RemoteConfig.SyncConfig>
        ): PinnedTasksSyncOperationFactory {
            return PinnedTasksSyncOperationFactory(
                apolloClientProvider,
                repositoryProvider,
                remoteConfigProvider
            )
        }

        /**
         * Builds the operation from explicit dependencies, without going through providers.
         */
        fun createOperation(
            pinId: Long,
            apolloClient: ApolloClient,
            myElveNexModelRepository: MyElveNexRepository,
            remoteConfig: RemoteConfig.SyncConfig,
        ): PinnedTasksSyncOperation {
            return PinnedTasksSyncOperation(
                pinId,
                apolloClient,
                myElveNexModelRepository,
                remoteConfig
            )
        }
    }

    /**
     * Pulls a new client, repository and config from the providers on each call. Only pinId comes
     * from the caller.
     */
    fun createOperation(pinId: Long): PinnedTasksSyncOperation {
        return createOperation(
            pinId = pinId,
            apolloClient = apolloClientProvider.get(),
            myElveNexModelRepository = repositoryProvider.get(),
            remoteConfig = remoteConfigProvider.get()
        )
    }
}
