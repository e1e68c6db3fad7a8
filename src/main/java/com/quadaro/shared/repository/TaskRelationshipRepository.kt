/*
 * Defines the TaskRelationship repository contract with default creation and a suspending
 * loadById. The remaining queries, including synchronous and suspending variants, are left to
 * implementations. loadById wraps an asynchronous single-row query in a cancellable continuation
 * that the success and error listeners complete, and cancelling the caller cancels the query. A
 * companion lazily creates one TaskRelationshipRepositoryImpl and keeps it.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.TaskRelationship
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import db.config.CoroutineConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

interface TaskRelationshipRepository : EntityRepository<TaskRelationship> {
    /**
     * The !! throws NullPointerException if the base model returns null.
     */
    override fun createEntity(): TaskRelationship = BaseMeisterModel.createEntity(TaskRelationship::class.java)!!

    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): TaskRelationship {
        return suspendCancellableCoroutine { continuation ->
            val taskRelationship = queryModel(TaskRelationship::class.java, id, loadWithInternalId)
            runCatching {
                taskRelationship.async().querySingleResultCallback(ObjectSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, taskRelationship))
                    .also { asyncQuery ->
                        continuation.invokeOnCancellation { asyncQuery.cancel() }
                        // The cancel hook is set before execute, so a cancel during the query
                        // stops it.
                        asyncQuery.execute()
                    }
            }.onFailure { throwable ->
                if (!continuation.isCancelled) {
                    // The configuration may suppress forwarding the query error to the caller.
                    val isErrorSuppressed = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    // With a flag of true the throwable is not forwarded from here; a throwing
                    // flag read gives null and does forward it.
                    if (isErrorSuppressed != true) {
                        continuation.resumeWithException(throwable)
                    }
                }
            }
        }
    }

    suspend fun findAllByTask(taskId: Long): List<TaskRelationship>
    fun findAllByTaskSync(taskId: Long): List<TaskRelationship>
    /**
     * relationshipType may be omitted, in which case null is passed.
     */
    suspend fun findWithOwnerAndTargetId(ownerTaskId: Long?, targetTaskId: Long?, relationshipType: String? = null): TaskRelationship?
    suspend fun findAllByTaskId(taskId: Long): List<TaskRelationship>
    suspend fun findHighestSubtaskTaskRelationshipPosition(parentTaskId: Long): Int
    suspend fun findForOwnerByType(ownerTaskId: Long, relationshipType: String?, isPrimary: Boolean? = null): List<TaskRelationship>
    suspend fun findForTargetByType(targetTaskId: Long, relationshipType: String?, isPrimary: Boolean?): TaskRelationship?

    companion object {
        // Holds the instance created by the first getInstance call.
        private var instance: TaskRelationshipRepository? = null

        fun getInstance() = instance ?: TaskRelationshipRepositoryImpl().also {
            instance = it
        }
    }
}
