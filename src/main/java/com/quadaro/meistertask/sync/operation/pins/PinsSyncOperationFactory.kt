/*
 * Builds PinsSyncOperation instances for dependency injection from providers of an ApolloClient
 * and a PinRepository. get resolves both providers on every call and passes them to newInstance,
 * which calls the constructor, so each get returns a new operation. create only wraps the
 * providers in a factory.
 */
package com.quadaro.meistertask.sync.operation.pins

import com.apollographql.apollo.ApolloClient
import com.quadaro.shared.repository.PinRepository
import dagger.internal.Factory
import javax.inject.Provider

class PinsSyncOperationFactory(
    private val apolloClient: Provider<ApolloClient>,
    private val pinRepository: Provider<PinRepository>,
) : Factory<PinsSyncOperation> {
    override fun get(): PinsSyncOperation {
        return newInstance(
            apolloClient = apolloClient.get(),
            pinRepository = pinRepository.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(
            apolloClient: Provider<ApolloClient>,
            pinRepository: Provider<PinRepository>,
        ): PinsSyncOperationFactory {
            return PinsSyncOperationFactory(apolloClient, pinRepository)
        }

        fun newInstance(
            apolloClient: ApolloClient,
            pinRepository: PinRepository,
        ): PinsSyncOperation {
            return PinsSyncOperation(apolloClient, pinRepository)
        }
    }
}
