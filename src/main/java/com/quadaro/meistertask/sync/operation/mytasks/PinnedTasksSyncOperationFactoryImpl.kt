/*
 * Exposes the delegate factory through the PinnedTasksSyncOperation.Factory interface, forwarding
 * the pin id unchanged. The companion wraps a single adapter in an InstanceFactory, so the
 * returned provider yields that same adapter each time.
 */
package com.quadaro.meistertask.sync.operation.mytasks

import dagger.internal.InstanceFactory
import dagger.internal.Provider

/**
 * Implementation of the [PinnedTasksSyncOperation.Factory] for the assisted injection.
 */
class PinnedTasksSyncOperationFactoryImpl(private val delegateFactory: PinnedTasksSyncOperationFactory) :
    PinnedTasksSyncOperation.Factory {

    companion object {
        @JvmStatic
        fun create(delegateFactory: PinnedTasksSyncOperationFactory): Provider<PinnedTasksSyncOperation.Factory> {
            return InstanceFactory.create(PinnedTasksSyncOperationFactoryImpl(delegateFactory))
        }
    }

    override fun create(pinId: Long): PinnedTasksSyncOperation {
        return delegateFactory.createOperation(pinId)
    }
}
