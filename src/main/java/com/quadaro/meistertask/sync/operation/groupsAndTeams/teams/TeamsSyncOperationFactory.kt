/*
 * Supplies TeamsSyncOperation instances for dependency injection: get() takes a fresh Apollo
 * client and team repository from the providers on every call and passes them to
 * newTeamsSyncOperation, so no instance is cached here.
 */
package com.quadaro.meistertask.sync.operation.groupsAndTeams.teams

import dagger.internal.Factory
import com.apollographql.apollo.ApolloClient
import com.quadaro.shared.repository.TeamRepository
import javax.inject.Provider

public class TeamsSyncOperationFactory(
    private val apollo: Provider<ApolloClient>,
    private val teamRepository: Provider<TeamRepository>,
) : Factory<TeamsSyncOperation> {
    override fun get(): TeamsSyncOperation =
        newTeamsSyncOperation(apollo.get(), teamRepository.get())

    public companion object {
        // The static create wraps the providers without resolving them; nothing is built until
        // get() is called.
        @JvmStatic
        public fun create(
            apollo: Provider<ApolloClient>,
            teamRepository: Provider<TeamRepository>,
        ): TeamsSyncOperationFactory = TeamsSyncOperationFactory(apollo, teamRepository)

        public fun newTeamsSyncOperation(apollo: ApolloClient, teamRepository: TeamRepository): TeamsSyncOperation =
            TeamsSyncOperation(apollo, teamRepository)
    }
}
