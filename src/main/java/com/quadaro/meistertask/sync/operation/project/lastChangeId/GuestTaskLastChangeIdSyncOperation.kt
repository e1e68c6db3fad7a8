/*
 * Fetches a guest task's project through a GraphQL query and stores that project's lastChangeId in
 * the local repository. execute runs the query and stops with Failed when the response has errors.
 * It then reads find_task.project from the data, loads the matching local project by its id and
 * saves the new value without a change entry. Equality, hashing and the operation key all depend
 * on taskId alone.
 */
package com.quadaro.meistertask.sync.operation.project.lastChangeId

import com.apollographql.apollo.ApolloClient
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.quadaro.shared.repository.ProjectRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.tasks.GuestTaskLastChangeIdQuery

/**
 * This sync operation fetches the lastChangeId of the project of this guest task.
 * It fetches the guest task and from there gets the project information
 */
class GuestTaskLastChangeIdSyncOperation @AssistedInject constructor(
    @Assisted private val taskId: Long,
    private val projectRepository: ProjectRepository,
    private val apolloClient: ApolloClient,
) : SyncOperation {
    /**
     * Creates an operation for one task id; taskId is the only assisted argument, and the
     * repository and client come from injection.
     */
    interface Factory {
        fun createOperation(taskId: Long): GuestTaskLastChangeIdSyncOperation
    }

    override suspend fun execute(): SyncOperationResult {
        apolloClient.query(GuestTaskLastChangeIdQuery(taskId.toInt())).executeOperation().also {
            if (it.hasErrors()) {
                return SyncOperationResult.Failed(it.exception.toString())
            }

            val gtProject = it.dataAssertNoErrors.find_task?.project!!
            val projectId = gtProject.id!!.toLong()
            // If no local project has this id, nothing is written and the operation still reports
            // Success.
            projectRepository.loadById(projectId)?.apply {
                lastChangeId = gtProject.last_change_id
                saveWithoutChangeEntry(false)
            }
        }
        return SyncOperationResult.Success()
    }

    override val key: OperationBuilder<*> get() = OperationBuilder.GuestTaskLastChangeIdBuilder(taskId)
    override val isRetryable: Boolean get() = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GuestTaskLastChangeIdSyncOperation
        return taskId == other.taskId
    }

    override fun hashCode(): Int {
        return taskId.hashCode()
    }

    override fun toString() = "[GuestTaskLastChangeIdSyncOperation | taskId: $taskId]"
}
