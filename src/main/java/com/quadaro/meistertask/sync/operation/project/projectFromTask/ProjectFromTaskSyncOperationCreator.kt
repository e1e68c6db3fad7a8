/*
 * Builds ProjectFromTaskSyncOperation instances and takes an ApolloClient from an injected
 * Provider on each create call rather than once at construction. The static create makes the
 * creator itself, and newInstance does the construction once a client is in hand.
 */
package com.quadaro.meistertask.sync.operation.project.projectFromTask

import com.apollographql.apollo.ApolloClient
import com.quadaro.meistertask.sync.operation.task.TaskSyncOperation
import javax.inject.Provider

/** Creates [ProjectFromTaskSyncOperation]s with an [ApolloClient] taken from the given provider. */
internal class ProjectFromTaskSyncOperationCreator(
    private val apolloClient: Provider<ApolloClient>
) {
    fun create(taskType: TaskSyncOperation.TaskLookup): ProjectFromTaskSyncOperation {
        // The provider is queried per call, so each operation gets whichever client the provider
        // returns at that moment.
        return newInstance(
            taskType = taskType,
            apolloClient = apolloClient.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(apolloClient: Provider<ApolloClient>): ProjectFromTaskSyncOperationCreator {
            return ProjectFromTaskSyncOperationCreator(apolloClient)
        }

        fun newInstance(taskType: TaskSyncOperation.TaskLookup, apolloClient: ApolloClient): ProjectFromTaskSyncOperation {
            return ProjectFromTaskSyncOperation(
                taskType = taskType,
                apolloClient = apolloClient
            )
        }
    }
}
