/*
 * Dagger factory that builds FetchRecentProject by taking an ApolloClient from its provider, with
 * static helpers for creating the factory or the operation directly.
 */
package com.quadaro.meistertask.sync.operation.recentProjects

import com.apollographql.apollo.ApolloClient
import dagger.internal.Factory
import javax.inject.Provider

public class FetchRecentProjectFactory(
  private val apolloClientProvider: Provider<ApolloClient>
) : Factory<FetchRecentProject> {
  /**
   * The provider is asked again on each call, so whether the client is shared is decided by the
   * provider, not here.
   */
  override fun `get`(): FetchRecentProject = newInstance(apolloClientProvider.get())

  public companion object {
    @JvmStatic
    public fun create(apolloClientProvider: Provider<ApolloClient>): FetchRecentProjectFactory =
        FetchRecentProjectFactory(apolloClientProvider)

    @JvmStatic
    public fun newInstance(apolloClient: ApolloClient): FetchRecentProject =
        FetchRecentProject(apolloClient)
  }
}
