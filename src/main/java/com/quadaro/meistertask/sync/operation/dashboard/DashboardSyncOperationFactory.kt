/*
 * Dagger factory that supplies a DashboardSyncOperation built from an Apollo client, three sync
 * operations, two repositories and a factory for preference sync operations. Each dependency
 * arrives wrapped in a Provider, and nothing is resolved until get is called. At that point get
 * pulls one value from every provider and hands them to newInstance, which calls the constructor.
 * Callers can get the factory through create, which keeps the providers unresolved, or build the
 * operation directly with newInstance when they already hold concrete instances.
 */
package com.quadaro.meistertask.sync.operation.dashboard

import dagger.internal.Factory

import com.apollographql.apollo.ApolloClient
import com.quadaro.meistertask.sync.operation.groupsAndTeams.groups.GroupsSyncOperation
import com.quadaro.meistertask.sync.operation.groupsAndTeams.teams.TeamsSyncOperation
import com.quadaro.meistertask.sync.operation.pins.PinsSyncOperation
import com.quadaro.meistertask.sync.operation.preferences.PreferencesSyncOperation
import com.quadaro.shared.repository.TeamPreferenceRepository
import com.quadaro.shared.repository.TeamRepository

import javax.inject.Provider

/**
 * Each field is a Provider, so whether get receives a fresh or a shared dependency depends on how
 * that provider is scoped, not on this class.
 */
public class DashboardSyncOperationFactory(
    private val apolloClient: Provider<ApolloClient>,
    private val groupsSyncOperation: Provider<GroupsSyncOperation>,
    private val teamsSyncOperation: Provider<TeamsSyncOperation>,
    private val pinsSyncOperation: Provider<PinsSyncOperation>,
    private val teamPreferenceRepository: Provider<TeamPreferenceRepository>,
    private val teamRepository: Provider<TeamRepository>,
    private val preferenceSyncOperationFactory: Provider<PreferencesSyncOperation.Factory>,
) : Factory<DashboardSyncOperation> {
  /**
   * Each call resolves all seven providers and builds a new DashboardSyncOperation. The arguments
   * are passed in the constructor's parameter order.
   */
  override fun `get`(): DashboardSyncOperation = newInstance(apolloClient.get(),
      groupsSyncOperation.get(), teamsSyncOperation.get(), pinsSyncOperation.get(),
      teamPreferenceRepository.get(), teamRepository.get(), preferenceSyncOperationFactory.get())

  public companion object {
    // Only wraps the given providers in a new factory. No provider is resolved until that
    // factory's get runs.
    @JvmStatic
    public fun create(
      apolloClient: Provider<ApolloClient>,
      groupsSyncOperation: Provider<GroupsSyncOperation>,
      teamsSyncOperation: Provider<TeamsSyncOperation>,
      pinsSyncOperation: Provider<PinsSyncOperation>,
      teamPreferenceRepository: Provider<TeamPreferenceRepository>,
      teamRepository: Provider<TeamRepository>,
      preferenceSyncOperationFactory: Provider<PreferencesSyncOperation.Factory>,
    ): DashboardSyncOperationFactory = DashboardSyncOperationFactory(apolloClient,
        groupsSyncOperation, teamsSyncOperation, pinsSyncOperation, teamPreferenceRepository,
        teamRepository, preferenceSyncOperationFactory)

    // Takes dependencies that are already resolved and passes them straight to the constructor,
    // with no Provider lookup. This suits callers that build the operation by hand.
    public fun newInstance(
      apolloClient: ApolloClient,
      groupsSyncOperation: GroupsSyncOperation,
      teamsSyncOperation: TeamsSyncOperation,
      pinsSyncOperation: PinsSyncOperation,
      teamPreferenceRepository: TeamPreferenceRepository,
      teamRepository: TeamRepository,
      preferenceSyncOperationFactory: PreferencesSyncOperation.Factory,
    ): DashboardSyncOperation = DashboardSyncOperation(apolloClient, groupsSyncOperation,
        teamsSyncOperation, pinsSyncOperation, teamPreferenceRepository, teamRepository,
        preferenceSyncOperationFactory)
  }
}
