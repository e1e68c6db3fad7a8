package com.quadaro.meistertask.sync.operation.project.step2

import E9.d_2
import E9.f_2

/**
 * Adapts the delegate factory to ProjectStep2SyncOperation.Factory.
 */
public class ProjectStep2SyncOperationFactoryImpl(
  private val delegateFactory: ProjectStep2SyncOperationFactory
) : ProjectStep2SyncOperation.Factory {
  /**
   * Named createOperation here, not create as in step 1.
   */
  override fun createOperation(projectId: Long): ProjectStep2SyncOperation =
      delegateFactory.createOperation(projectId)

  public companion object {
    @JvmStatic
    public fun provide(delegateFactory: ProjectStep2SyncOperationFactory): f_2<ProjectStep2SyncOperation.Factory> =
        d_2.a(ProjectStep2SyncOperationFactoryImpl(delegateFactory))
  }
}
