package com.quadaro.meistertask.sync.operation.project.step1

import E9.d_2
import E9.f_2

/**
 * Adapts the delegate factory to ProjectStep1SyncOperation.Factory.
 */
public class ProjectStep1SyncOperationFactoryImpl(
  private val delegateFactory: ProjectStep1SyncOperationFactory
) : ProjectStep1SyncOperation.Factory {
  /**
   * Each call goes through the delegate, so providers resolve per operation.
   */
  override fun create(projectId: Long): ProjectStep1SyncOperation =
      delegateFactory.createOperation(projectId)

  public companion object {
    @JvmStatic
    public fun provide(delegateFactory: ProjectStep1SyncOperationFactory): f_2<ProjectStep1SyncOperation.Factory> =
        d_2.a(ProjectStep1SyncOperationFactoryImpl(delegateFactory))
  }
}
