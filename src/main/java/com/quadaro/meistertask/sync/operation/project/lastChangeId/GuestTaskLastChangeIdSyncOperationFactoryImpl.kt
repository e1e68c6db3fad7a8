/*
 * Implements the assisted GuestTaskLastChangeIdSyncOperation.Factory interface by forwarding each
 * createOperation call to a GuestTaskLastChangeIdSyncOperationFactory. The static create wraps one
 * such adapter in a Dagger InstanceFactory, so it can be handed out as a Provider of that
 * interface.
 */
package com.quadaro.meistertask.sync.operation.project.lastChangeId

import dagger.internal.InstanceFactory
import dagger.internal.Provider

class GuestTaskLastChangeIdSyncOperationFactoryImpl(
    private val delegateFactory: GuestTaskLastChangeIdSyncOperationFactory,
) : GuestTaskLastChangeIdSyncOperation.Factory {

    override fun createOperation(taskId: Long): GuestTaskLastChangeIdSyncOperation =
        delegateFactory.createOperation(taskId)

    companion object {
        @JvmStatic
        fun create(
            delegateFactory: GuestTaskLastChangeIdSyncOperationFactory,
        ): Provider<GuestTaskLastChangeIdSyncOperation.Factory> =
            InstanceFactory.create(GuestTaskLastChangeIdSyncOperationFactoryImpl(delegateFactory))
    }
}
