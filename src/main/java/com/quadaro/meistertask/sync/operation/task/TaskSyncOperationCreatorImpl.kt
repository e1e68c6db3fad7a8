/*
 * Adapts TaskSyncOperationFactory to the OperationFactory interface by handing each lookup,
 * unchanged, to the factory's createOperation. The companion hands this adapter out as a Dagger
 * Provider.
 */
package com.quadaro.meistertask.sync.operation.task

import dagger.internal.InstanceFactory
import dagger.internal.Provider
import com.quadaro.meistertask.sync.operation.task.TaskSyncOperation.OperationFactory
import com.quadaro.meistertask.sync.operation.task.TaskSyncOperation.TaskLookup

class TaskSyncOperationCreatorImpl(
    private val delegateFactory: TaskSyncOperationFactory,
) : OperationFactory {
    /**
     * Holds nothing but the delegate, so each call returns whatever the delegate builds for that
     * lookup.
     */
    override fun create(tasksLookup: TaskLookup): TaskSyncOperation =
        delegateFactory.createOperation(tasksLookup)

    companion object {

        // Wraps a new instance in a provider that always returns it
        @JvmStatic
        fun create(delegateFactory: TaskSyncOperationFactory): Provider<OperationFactory> =
            InstanceFactory.create(TaskSyncOperationCreatorImpl(delegateFactory))
    }
}
