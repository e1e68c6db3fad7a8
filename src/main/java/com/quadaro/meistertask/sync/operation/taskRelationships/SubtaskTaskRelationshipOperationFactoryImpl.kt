/*
 * Implements the assisted Factory interface by handing every create(taskId) to a
 * SubtaskTaskRelationshipOperationBuilder. The companion wraps one implementation in an
 * InstanceFactory, so every get on that provider returns the same factory object.
 */
package com.quadaro.meistertask.sync.operation.taskRelationships

import dagger.internal.InstanceFactory
import dagger.internal.Provider

public class SubtaskTaskRelationshipOperationFactoryImpl(private val delegateFactory: SubtaskTaskRelationshipOperationBuilder) : SubtaskTaskRelationshipOperation.Factory {
  public override fun create(taskId: Long): SubtaskTaskRelationshipOperation =
      delegateFactory.create(taskId)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: SubtaskTaskRelationshipOperationBuilder):
        Provider<SubtaskTaskRelationshipOperation.Factory> =
        InstanceFactory.create(SubtaskTaskRelationshipOperationFactoryImpl(delegateFactory))
  }
}
