/*
 * Dagger factory for RecentTasksSyncOperation that resolves both the ApolloClient and the
 * OnboardingPreferences from their providers whenever get() is called, then passes them to the
 * constructor through newInstance.
 */
package com.quadaro.meistertask.sync.operation.search

import com.apollographql.apollo.ApolloClient
import dagger.internal.Factory
import com.quadaro.shared.util.OnboardingPreferences
import javax.inject.Provider

public class RecentTasksSyncOperationFactory(
  private val apolloClientProvider: Provider<ApolloClient>,
  private val settingProvider: Provider<OnboardingPreferences>
) : Factory<RecentTasksSyncOperation> {
  override fun `get`(): RecentTasksSyncOperation =
      newInstance(apolloClientProvider.get(), settingProvider.get())

  public companion object {
    // Builds the factory itself from providers.
    @JvmStatic
    public fun create(apolloClientProvider: Provider<ApolloClient>,
        settingProvider: Provider<OnboardingPreferences>): RecentTasksSyncOperationFactory =
        RecentTasksSyncOperationFactory(apolloClientProvider, settingProvider)

    // Takes already resolved values; get() calls it after reading both providers.
    @JvmStatic
    public fun newInstance(apolloClient: ApolloClient, setting: OnboardingPreferences):
        RecentTasksSyncOperation = RecentTasksSyncOperation(apolloClient, setting)
  }
}
