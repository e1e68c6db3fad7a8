/*
 * Builds GroupsSyncOperation instances for dependency injection from a Provider of the Apollo
 * client.
 */
package com.quadaro.meistertask.sync.operation.groupsAndTeams.groups

import com.apollographql.apollo.ApolloClient
import dagger.internal.Factory
import javax.inject.Provider

class GroupsSyncOperationFactory(
    private val apollo: Provider<ApolloClient>
) : Factory<GroupsSyncOperation> {

    /**
     * Reads the provider on every call, so each get returns a new operation built around whatever
     * client the provider returns at that moment.
     */
    override fun get(): GroupsSyncOperation {
        return newInstance(
            apollo.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(apollo: Provider<ApolloClient>): GroupsSyncOperationFactory {
            return GroupsSyncOperationFactory(
                apollo,
            )
        }

        /**
         * Constructs the operation directly from an already resolved client, without going through
         * a provider.
         */
        fun newInstance(
            apollo: ApolloClient
        ): GroupsSyncOperation {
            return GroupsSyncOperation(
                apollo,
            )
        }
    }

}
