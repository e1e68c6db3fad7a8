/*
 * Adapts ProjectStep1SyncOperationFactory to the ProjectStep1SyncOperation.Factory interface,
 * forwarding create(projectId) unchanged.
 */
package com.quadaro.meistertask.sync.operation.project.step1

import dagger.internal.InstanceFactory
import dagger.internal.Provider

public class ProjectStep1SyncOperationFactoryImpl(
  private val delegateFactory: ProjectStep1SyncOperationFactory
) : ProjectStep1SyncOperation.Factory {
  override fun create(projectId: Long): ProjectStep1SyncOperation =
      delegateFactory.createOperation(projectId)

  public companion object {
    // Wraps one adapter in a Dagger InstanceFactory, so every get() on the returned provider
    // yields that same adapter instance.
    @JvmStatic
    public fun provide(delegateFactory: ProjectStep1SyncOperationFactory): Provider<ProjectStep1SyncOperation.Factory> =
        InstanceFactory.create(ProjectStep1SyncOperationFactoryImpl(delegateFactory))
  }
}
