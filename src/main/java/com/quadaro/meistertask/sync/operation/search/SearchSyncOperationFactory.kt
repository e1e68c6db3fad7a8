/*
 * Builds SearchSyncOperation instances by pairing a caller-supplied SearchFilter with an
 * ApolloClient taken from the provider on each create call.
 */
package com.quadaro.meistertask.sync.operation.search

import app.search.SearchFilter
import com.apollographql.apollo.ApolloClient
import javax.inject.Provider

public class SearchSyncOperationFactory(
  private val apolloClientProvider: Provider<ApolloClient>
) {
  public fun create(searchFilter: SearchFilter): SearchSyncOperation =
      newInstance(apolloClientProvider.get(), searchFilter)

  public companion object {
    // This companion create builds the factory itself and is separate from the instance create
    // above, which builds operations.
    @JvmStatic
    public fun create(apolloClientProvider: Provider<ApolloClient>):
        SearchSyncOperationFactory = SearchSyncOperationFactory(apolloClientProvider)

    @JvmStatic
    public fun newInstance(apolloClient: ApolloClient, searchFilter: SearchFilter):
        SearchSyncOperation = SearchSyncOperation(apolloClient, searchFilter)
  }
}
