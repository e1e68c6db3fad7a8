/*
 * Adapts ProjectChangesRestSyncOperationFactory to the ProjectChangesRestSyncOperation.Factory
 * interface by forwarding each create call to createOperation. The companion wraps one adapter as
 * a Dagger Provider.
 */
package com.quadaro.meistertask.sync.operation.changes

import dagger.internal.InstanceFactory
import dagger.internal.Provider

class ProjectChangesRestSyncOperationFactoryProvider(
    private val delegateFactory: ProjectChangesRestSyncOperationFactory
) : ProjectChangesRestSyncOperation.Factory {
    override fun create(projectId: Long): ProjectChangesRestSyncOperation {
        return delegateFactory.createOperation(projectId)
    }

    companion object {
        @JvmStatic
        fun create(
            delegateFactory: ProjectChangesRestSyncOperationFactory
        ): Provider<ProjectChangesRestSyncOperation.Factory> {
            // InstanceFactory hands back this same adapter instance on every get().
            return InstanceFactory.create(ProjectChangesRestSyncOperationFactoryProvider(delegateFactory))
        }
    }
}
