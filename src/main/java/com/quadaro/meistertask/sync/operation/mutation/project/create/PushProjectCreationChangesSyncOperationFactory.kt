/*
 * Implements PushProjectCreationChangesSyncOperation.Factory by delegating create to the delegate
 * factory's get, and exposes one such implementation through a Dagger provider.
 */
package com.quadaro.meistertask.sync.operation.mutation.project.create

import dagger.internal.Factory
import dagger.internal.InstanceFactory

/**
 * Factory for [PushProjectCreationChangesSyncOperation.Factory].
 * @param  delegateFactory Factory that creates the actual [PushProjectCreationChangesSyncOperation] instances.
 */
class PushProjectCreationChangesSyncOperationFactory (
    private val delegateFactory: PushProjectCreationChangesSyncOperationDelegateFactory
) : PushProjectCreationChangesSyncOperation.Factory {

    /**
     * The return type is inferred from delegateFactory.get.
     */
    override fun create(projectId: Long) = delegateFactory.get(projectId)

    companion object {
        @JvmStatic
        fun createProvider(
            delegateFactory: PushProjectCreationChangesSyncOperationDelegateFactory
        ): Factory<PushProjectCreationChangesSyncOperation.Factory> {
            // The provider returns this single wrapper on every request.
            return InstanceFactory.create(PushProjectCreationChangesSyncOperationFactory(delegateFactory))
        }
    }
}
