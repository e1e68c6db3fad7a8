/*
 * Dagger factory for the GraphQL person sync operation: it keeps one Provider per constructor
 * dependency and builds a new operation from them on each request.
 */
package com.quadaro.meistertask.sync.operation.person

import com.apollographql.apollo.ApolloClient
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.RoleRepository
import com.quadaro.shared.tracking.performance.AppPerformance
import dagger.internal.Factory
import javax.inject.Provider

class PersonGraphqlSyncOperationFactory(
    private val apolloClient: Provider<ApolloClient>,
    private val roleRepository: Provider<RoleRepository>,
    private val personRepository: Provider<PersonRepository>,
    private val appPerformance: Provider<AppPerformance>
) : Factory<PersonGraphqlSyncOperation> {
    /**
     * Calls get() on every provider each time, so each operation receives whatever instances those
     * providers return at that moment.
     */
    override fun get(): PersonGraphqlSyncOperation = newInstance(
        apolloClient.get(),
        roleRepository.get(),
        personRepository.get(),
        appPerformance.get()
    )

    companion object {
        // Passes the four dependencies straight to the constructor in its parameter order.
        fun newInstance(
            apolloClient: ApolloClient,
            roleRepository: RoleRepository,
            personRepository: PersonRepository,
            appPerformance: AppPerformance
        ): PersonGraphqlSyncOperation = PersonGraphqlSyncOperation(
            apolloClient,
            roleRepository,
            personRepository,
            appPerformance
        )

        // Static on the JVM so Java code can build the factory from providers without naming the
        // companion.
        @JvmStatic
        fun create(
            apolloClient: Provider<ApolloClient>,
            roleRepository: Provider<RoleRepository>,
            personRepository: Provider<PersonRepository>,
            appPerformance: Provider<AppPerformance>
        ): PersonGraphqlSyncOperationFactory = PersonGraphqlSyncOperationFactory(
            apolloClient,
            roleRepository,
            personRepository,
            appPerformance
        )
    }
}
