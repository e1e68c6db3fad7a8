/*
 * Dagger factory that builds PersonalChecklistItemsSyncOperation from providers of its
 * ApolloClient and PersonalChecklistItemRepository dependencies. Callers obtain it through create
 * and get operations from get.
 */
package com.quadaro.meistertask.sync.operation.personalChecklistItems

import com.apollographql.apollo.ApolloClient
import com.quadaro.shared.repository.PersonalChecklistItemRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Dagger factory for [PersonalChecklistItemsSyncOperation].
 */
class PersonalChecklistItemsSyncOperationFactory(
    private val apolloClient: Provider<ApolloClient>,
    private val personalChecklistItemRepository: Provider<PersonalChecklistItemRepository>
) : Factory<PersonalChecklistItemsSyncOperation> {

    /**
     * Resolves both providers on every call, so each get builds a new operation instance with
     * whatever the providers return at that moment.
     */
    override fun get() = newInstance(
        apolloClient.get(),
        personalChecklistItemRepository.get()
    )

    companion object {
        @JvmStatic
        fun create(
            apolloClient: Provider<ApolloClient>,
            personalChecklistItemRepository: Provider<PersonalChecklistItemRepository>
        ) = PersonalChecklistItemsSyncOperationFactory(apolloClient, personalChecklistItemRepository)

        // Builds the operation from dependencies that are already resolved. get uses it after
        // unwrapping the providers.
        fun newInstance(
            apolloClient: ApolloClient,
            personalChecklistItemRepository: PersonalChecklistItemRepository
        ): PersonalChecklistItemsSyncOperation {
            return PersonalChecklistItemsSyncOperation(
                apolloClient,
                personalChecklistItemRepository
            )
        }
    }
}
