/*
 * Implements ProjectFromTaskSyncOperation.Factory by forwarding each create call unchanged to a
 * ProjectFromTaskSyncOperationCreator.
 */
package com.quadaro.meistertask.sync.operation.project.projectFromTask

import com.quadaro.meistertask.sync.operation.task.TaskSyncOperation
import dagger.internal.InstanceFactory
import dagger.internal.Provider

/** [ProjectFromTaskSyncOperation.Factory] that delegates to a [ProjectFromTaskSyncOperationCreator]. */
internal class ProjectFromTaskSyncOperationFactoryProvider(
    private val delegateFactory: ProjectFromTaskSyncOperationCreator,
) : ProjectFromTaskSyncOperation.Factory {

    override fun create(taskType: TaskSyncOperation.TaskLookup): ProjectFromTaskSyncOperation {
        return delegateFactory.create(taskType)
    }

    companion object {
        @JvmStatic
        fun createFactory(delegateFactory: ProjectFromTaskSyncOperationCreator): Provider<ProjectFromTaskSyncOperation.Factory> {
            // InstanceFactory returns this single adapter on every get(), so all consumers share
            // it and its creator.
            return InstanceFactory.create(ProjectFromTaskSyncOperationFactoryProvider(delegateFactory))
        }
    }
}
