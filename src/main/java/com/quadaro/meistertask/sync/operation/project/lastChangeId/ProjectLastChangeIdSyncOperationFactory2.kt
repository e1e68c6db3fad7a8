/*
 * Adapts a ProjectLastChangeIdSyncOperationFactory to the ProjectLastChangeIdSyncOperation.Factory
 * interface, so callers that ask for the interface get operations built by the delegate's
 * createOperation with the same arguments.
 */
package com.quadaro.meistertask.sync.operation.project.lastChangeId

import dagger.internal.InstanceFactory
import dagger.internal.Provider

/** [ProjectLastChangeIdSyncOperation.Factory] that delegates to a [ProjectLastChangeIdSyncOperationFactory]. */
public class ProjectLastChangeIdSyncOperationFactory2(
    private val delegateFactory: ProjectLastChangeIdSyncOperationFactory,
) : ProjectLastChangeIdSyncOperation.Factory {

    public override fun create(projectId: Long, forceDirectFetch: Boolean): ProjectLastChangeIdSyncOperation {
            return this.delegateFactory.createOperation(projectId, forceDirectFetch)
    }

    public companion object {
        @JvmStatic
        public fun createFactory(delegateFactory: ProjectLastChangeIdSyncOperationFactory): Provider<ProjectLastChangeIdSyncOperation.Factory> {
            // Wraps one adapter in a Dagger InstanceFactory, so every get() on the returned
            // provider hands back that same adapter instead of building a new one.
            return InstanceFactory.create(ProjectLastChangeIdSyncOperationFactory2(delegateFactory))
        }
    }
}
