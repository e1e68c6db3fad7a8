/*
 * Dagger factory that builds a ConcurrentTeamsGroupsSyncOperation from providers of the groups and
 * teams sync operations, resolving them only when get is called.
 */
package com.quadaro.meistertask.sync.operation.groupsAndTeams

import dagger.internal.Factory

import com.quadaro.meistertask.sync.operation.groupsAndTeams.groups.GroupsSyncOperation
import com.quadaro.meistertask.sync.operation.groupsAndTeams.teams.TeamsSyncOperation

import javax.inject.Provider

public class ConcurrentTeamsGroupsSyncOperationFactory(
  private val groupsSyncOperation: Provider<GroupsSyncOperation>,
  private val teamsSyncOperation: Provider<TeamsSyncOperation>,
) : Factory<ConcurrentTeamsGroupsSyncOperation> {
  /**
   * Each call resolves both providers and constructs a new operation, so repeated calls never
   * return the same instance.
   */
  override fun `get`(): ConcurrentTeamsGroupsSyncOperation =
      newInstance(groupsSyncOperation.get(), teamsSyncOperation.get())

  public companion object {
    // Stores the providers without resolving them, so building the factory does not yet create
    // either sync operation.
    @JvmStatic
    public fun create(
      groupsSyncOperation: Provider<GroupsSyncOperation>,
      teamsSyncOperation: Provider<TeamsSyncOperation>,
    ): ConcurrentTeamsGroupsSyncOperationFactory =
        ConcurrentTeamsGroupsSyncOperationFactory(groupsSyncOperation, teamsSyncOperation)

    // Takes groups first and then teams, the same order the constructor uses. It builds the
    // operation directly from instances that are already resolved.
    public fun newInstance(groupsSyncOperation: GroupsSyncOperation,
        teamsSyncOperation: TeamsSyncOperation): ConcurrentTeamsGroupsSyncOperation =
        ConcurrentTeamsGroupsSyncOperation(groupsSyncOperation, teamsSyncOperation)
  }
}
