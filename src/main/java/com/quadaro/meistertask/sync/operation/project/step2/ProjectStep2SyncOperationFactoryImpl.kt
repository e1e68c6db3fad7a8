/*
 * Implements ProjectStep2SyncOperation.Factory by forwarding createOperation(projectId) to
 * ProjectStep2SyncOperationFactory, which resolves the dependencies.
 */
package com.quadaro.meistertask.sync.operation.project.step2

import dagger.internal.InstanceFactory
import dagger.internal.Provider

public class ProjectStep2SyncOperationFactoryImpl(
  private val delegateFactory: ProjectStep2SyncOperationFactory
) : ProjectStep2SyncOperation.Factory {
  override fun createOperation(projectId: Long): ProjectStep2SyncOperation =
      delegateFactory.createOperation(projectId)

  public companion object {
    // The returned Dagger InstanceFactory holds a single adapter and hands back that same object
    // on every get().
    @JvmStatic
    public fun provide(delegateFactory: ProjectStep2SyncOperationFactory): Provider<ProjectStep2SyncOperation.Factory> =
        InstanceFactory.create(ProjectStep2SyncOperationFactoryImpl(delegateFactory))
  }
}
