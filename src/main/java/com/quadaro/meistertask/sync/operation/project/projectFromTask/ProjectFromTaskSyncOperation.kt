/*
 * Resolves the project that owns a task through one GraphQL query, looking the task up either by
 * ID or by token according to the TaskLookup given at construction. execute sends the query
 * through sendSyncMutation, turns any response errors into a Failed result, and otherwise reads
 * the project ID from the result field that matches the lookup kind. The when on taskType runs
 * twice, once to build the query and once to read the result, so the two branches must stay in
 * step. ProjectFromTaskSyncOperationFactoryProvider implements the nested Factory.
 */
package com.quadaro.meistertask.sync.operation.project.projectFromTask

import app.tasks.ProjectFromTaskQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.operation.task.TaskSyncOperation
import com.quadaro.meistertask.sync.util.extensions.executeOperation

/**
 * SyncOperation to resolve a project from a given TaskType
 *
 * @property taskType Lookup information for the task we want to resolve a project for
 *
 */
class ProjectFromTaskSyncOperation(
    private val taskType: TaskSyncOperation.TaskLookup,
    private val apolloClient: ApolloClient,
) : SyncOperation {

    /** returns the ID of the Project owning the requested Task. @see [SyncOperationResult] */
    override suspend fun execute(): SyncOperationResult {
        val response = sendSyncMutation()
        // Any GraphQL error fails the whole operation with the errors' string form, even if
        // partial data came back.
        return if (response.hasErrors()) {
            SyncOperationResult.Failed(error = response.errors.toString())
        } else {
            // Both double-bang operators throw if the task or its projectId is missing, so a
            // lookup that finds nothing raises an exception rather than returning Failed.
            val projectId = when (taskType) {
                is TaskSyncOperation.TaskLookup.TaskById -> response.dataAssertNoErrors.findTask!!.projectId!!.toInt()
                is TaskSyncOperation.TaskLookup.TaskByToken -> response.dataAssertNoErrors.findTaskByToken!!.projectId!!.toInt()
            }
            SyncOperationResult.SuccessWithData(projectId)
        }
    }

    private suspend fun sendSyncMutation(): ApolloResponse<ProjectFromTaskQuery.ProjectFromTaskData> {
        // Exactly one loadWith flag is true, matching the lookup kind, and execute reads findTask
        // or findTaskByToken by the same choice; the other argument is filled only because the
        // query takes both.
        val query = when (taskType) {
            is TaskSyncOperation.TaskLookup.TaskById -> ProjectFromTaskQuery(
                taskId = taskType.taskId.toInt(),
                token = "",
                loadWithId = Optional.present(true),
                loadWithToken = Optional.present(false)
            )
            is TaskSyncOperation.TaskLookup.TaskByToken -> ProjectFromTaskQuery(
                taskId = 0,
                token = taskType.token,
                loadWithId = Optional.present(false),
                loadWithToken = Optional.present(true)
            )
        }
        return apolloClient.query(query).executeOperation()
    }

    /**
     * Built fresh on each read from taskType alone, so the key identifies the lookup and not the
     * client.
     */
    override val key: OperationBuilder<*>
        get() = OperationBuilder.ProjectFromTaskBuilder(taskType)

    public interface Factory {
        public fun create(taskType: TaskSyncOperation.TaskLookup): ProjectFromTaskSyncOperation
    }
}
