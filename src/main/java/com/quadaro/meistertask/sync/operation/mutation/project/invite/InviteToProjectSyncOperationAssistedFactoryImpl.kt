/*
 * Adapts InviteToProjectSyncOperationFactory to the InviteToProjectSyncOperation.Factory
 * interface, so callers pass only invitations while the delegate supplies the context and client.
 * The static create wraps a single adapter instance in a Provider that returns that same instance
 * on every get.
 */
package com.quadaro.meistertask.sync.operation.mutation.project.invite

import com.quadaro.shared.model.ProjectInvite
import dagger.internal.InstanceFactory
import dagger.internal.Provider

class InviteToProjectSyncOperationAssistedFactoryImpl(
    private val delegateFactory: InviteToProjectSyncOperationFactory
) : InviteToProjectSyncOperation.Factory {
    override fun create(invitations: List<ProjectInvite>): InviteToProjectSyncOperation =
        delegateFactory.createOperation(invitations)

    companion object {
        @JvmStatic
        fun create(delegateFactory: InviteToProjectSyncOperationFactory): Provider<InviteToProjectSyncOperation.Factory> =
            InstanceFactory.create<InviteToProjectSyncOperation.Factory>(
                InviteToProjectSyncOperationAssistedFactoryImpl(delegateFactory)
            )
    }
}
