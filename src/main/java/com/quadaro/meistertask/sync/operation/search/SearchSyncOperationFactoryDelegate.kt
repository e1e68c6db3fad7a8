/*
 * Adapts SearchSyncOperationFactory to the SearchSyncOperation.Factory interface by forwarding
 * each create call. Its companion wraps one adapter in an InstanceFactory, so that provider
 * returns the same Factory instance every time.
 */
package com.quadaro.meistertask.sync.operation.search

import app.search.SearchFilter
import dagger.internal.InstanceFactory
import dagger.internal.Provider

public class SearchSyncOperationFactoryDelegate(
  private val delegateFactory: SearchSyncOperationFactory
) : SearchSyncOperation.Factory {
  override fun create(searchFilter: SearchFilter): SearchSyncOperation =
      delegateFactory.create(searchFilter)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: SearchSyncOperationFactory):
        Provider<SearchSyncOperation.Factory> =
        InstanceFactory.create(SearchSyncOperationFactoryDelegate(delegateFactory))
  }
}
