/*
 * Implements the assisted DiscussionsViewModelImpl.Factory by forwarding each create call to a
 * DiscussionsViewModelImplFactory, and exposes that adapter to Dagger as a Provider.
 */
package com.quadaro.notes.features.discussions.viewmodel

import dagger.internal.InstanceFactory
import dagger.internal.Provider

public class DiscussionsViewModelAssistedFactoryImpl(
    private val delegateFactory: DiscussionsViewModelImplFactory
) : DiscussionsViewModelImpl.Factory {
    public override fun create(params: DiscussionsViewModel.Params): DiscussionsViewModelImpl =
        delegateFactory.get(params)

    public companion object {
        // InstanceFactory wraps one adapter instance, so every get on the returned Provider yields
        // that same object.
        @JvmStatic
        public fun create(delegateFactory: DiscussionsViewModelImplFactory):
            Provider<DiscussionsViewModelImpl.Factory> =
                InstanceFactory.create(DiscussionsViewModelAssistedFactoryImpl(delegateFactory))
    }
}
