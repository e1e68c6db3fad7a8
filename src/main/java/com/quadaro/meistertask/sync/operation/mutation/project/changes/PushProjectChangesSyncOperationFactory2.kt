/*
 * Adapts a PushProjectChangesSyncOperationFactory to the PushProjectChangesSyncOperation.Factory
 * interface by forwarding each create call to its get method, and wraps one adapter in a Dagger
 * provider for injection.
 */
package com.quadaro.meistertask.sync.operation.mutation.project.changes

import dagger.internal.Factory
import dagger.internal.InstanceFactory

/**
 * Factory for [PushProjectChangesSyncOperation.Factory].
 * @param  delegateFactory Factory that creates the actual [PushProjectChangesSyncOperation] instances.
 */
class PushProjectChangesSyncOperationFactory2 (
    private val delegateFactory: PushProjectChangesSyncOperationFactory
) : PushProjectChangesSyncOperation.Factory {

    override fun create(projectId: Long): PushProjectChangesSyncOperation
        = delegateFactory.get(projectId)

    companion object {
        @JvmStatic
        fun createProvider(delegateFactory: PushProjectChangesSyncOperationFactory): Factory<PushProjectChangesSyncOperation.Factory> {
            // InstanceFactory hands back this same adapter on every request, so all injection
            // points share one delegate.
            return InstanceFactory.create(PushProjectChangesSyncOperationFactory2(delegateFactory))
        }
    }
}
