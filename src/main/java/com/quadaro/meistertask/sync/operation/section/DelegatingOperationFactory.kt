/*
 * Adapts ProjectSectionsSyncOperationFactory to the ProjectSectionsSyncOperation.Factory
 * interface, passing each projectId to createOperation unchanged.
 */
package com.quadaro.meistertask.sync.operation.section

import dagger.internal.InstanceFactory
import dagger.internal.Provider

class DelegatingOperationFactory(
    private val delegateFactory: ProjectSectionsSyncOperationFactory
) : ProjectSectionsSyncOperation.Factory {

    override fun create(projectId: Long): ProjectSectionsSyncOperation {
        return delegateFactory.createOperation(projectId)
    }

    companion object {
        /**
         * Wraps one adapter in a Dagger InstanceFactory, so every get on the returned Provider
         * yields that same instance.
         */
        @JvmStatic
        fun create(
            delegateFactory: ProjectSectionsSyncOperationFactory
        ): Provider<ProjectSectionsSyncOperation.Factory> =
            InstanceFactory.create(DelegatingOperationFactory(delegateFactory))
    }
}
