/*
 * Builds MyTasksSyncOperation instances from three values the caller picks plus three dependencies
 * taken from providers. The instance method reads each provider once per call and passes
 * everything to the companion method. That method only forwards the six values to the constructor,
 * in a fixed order.
 */
package com.quadaro.meistertask.sync.operation.mytasks

import com.apollographql.apollo.ApolloClient
import com.quadaro.shared.util.RemoteConfig
import javax.inject.Provider

class MyTasksSyncOperationFactory(
    private val apolloClientProvider: Provider<ApolloClient>,
    private val cursorDataHolderProvider: Provider<MyTasksCursorDataHolder>,
    private val remoteConfigProvider: Provider<RemoteConfig.SyncConfig>,
) {
    companion object {
        /**
         * Only wraps the providers, and nothing is resolved until createOperation runs.
         */
        @JvmStatic
        fun create(
            apolloClientProvider: Provider<ApolloClient>,
            cursorDataHolderProvider: Provider<MyTasksCursorDataHolder>,
            remoteConfigProvider: Provider<RemoteConfig.SyncConfig>
        ): MyTasksSyncOperationFactory {
            return MyTasksSyncOperationFactory(
                apolloClientProvider = apolloClientProvider,
                cursorDataHolderProvider = cursorDataHolderProvider,
                remoteConfigProvider = remoteConfigProvider,
            )
        }

        /**
         * The values go to the constructor by position, so a change to the parameter order here or
         * in the constructor changes which value lands where.
         */
        fun createOperation(
            myTasksCursorData: MyTasksCursorData,
            isInitialLoad: Boolean,
            sortBy: MyTasksSortType,
            apolloClient: ApolloClient,
            myTasksCursorDataHolder: MyTasksCursorDataHolder,
            remoteConfig: RemoteConfig.SyncConfig
        ): MyTasksSyncOperation {
            return MyTasksSyncOperation(
                myTasksCursorData,
                isInitialLoad,
                sortBy,
                apolloClient,
                myTasksCursorDataHolder,
                remoteConfig
            )
        }
    }

    /**
     * The providers are asked again on every call. Whether operations share one ApolloClient,
     * holder or config therefore depends on how those providers are bound.
     */
    fun createOperation(
        myTasksCursorData: MyTasksCursorData,
        isInitialLoad: Boolean,
        sortBy: MyTasksSortType
    ): MyTasksSyncOperation {
        return createOperation(
            myTasksCursorData = myTasksCursorData,
            isInitialLoad = isInitialLoad,
            sortBy = sortBy,
            apolloClient = apolloClientProvider.get(),
            myTasksCursorDataHolder = cursorDataHolderProvider.get(),
            remoteConfig = remoteConfigProvider.get()
        )
    }
}
