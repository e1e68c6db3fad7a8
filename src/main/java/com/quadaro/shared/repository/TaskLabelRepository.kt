/*
 * Declares the task-label data contract and supplies two default behaviors: entity creation
 * through BaseMeisterModel and a suspending single-row load by id. loadById bridges DBFlow's
 * callback-based async query into a coroutine, resuming with the row, null, or the callback's
 * error, and cancelling the database transaction if the coroutine is cancelled. The companion
 * object serves a lazily built, cached TaskLabelRepositoryImpl.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.TaskLabel
import com.quadaro.shared.util.extensions.queryModel
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import db.config.CoroutineConfig

interface TaskLabelRepository : EntityRepository<TaskLabel> {
    fun getTaskLabels(taskId: Long): List<TaskLabel>
    suspend fun findTaskLabel(
        taskId: Long,
        labelId: Long,
    ): TaskLabel?

    override fun createEntity(): TaskLabel {
        // The !! turns a null result from the generic factory into a NullPointerException rather
        // than returning null.
        return BaseMeisterModel.createEntity(TaskLabel::class.java)!!
    }

    suspend fun fetchTaskLabels(taskId: Long): List<TaskLabel>
    suspend fun fetchTaskLabelsByLabel(labelId: Long): List<TaskLabel>

    override suspend fun loadById(
        entityID: Long,
        checkCache: Boolean,
    ): TaskLabel? {
        val query = queryModel(TaskLabel::class.java, entityID, checkCache)
        return suspendCancellableCoroutine { continuation ->
            runCatching {
                val transaction =
                    query
                        .async()
                        .querySingleResultCallback { _, result -> continuation.resume(result) }
                        .error { _, error -> continuation.resumeWithException(error) }
                // Registered before execute so that a cancellation arriving while the query runs
                // also cancels the database transaction.
                continuation.invokeOnCancellation { transaction.cancel() }
                transaction.execute()
            }.onFailure { error ->
                if (!continuation.isCancelled) {
                    // The failure is only passed on when the app state does not ask to ignore it.
                    val ignoresError = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    // If reading the config throws, getOrNull yields null, which is not true, so
                    // the error is still passed on.
                    if (ignoresError != true) {
                        continuation.resumeWithException(error)
                    }
                }
            }
        }
    }

    companion object {
        private var instance: TaskLabelRepository? = null

        /**
         * Builds one TaskLabelRepositoryImpl on the first call and returns that same cached object
         * afterwards.
         */
        fun getInstance(): TaskLabelRepository {
            return instance ?: kotlin.run {
                val newInstance = TaskLabelRepositoryImpl()
                instance = newInstance
                return newInstance
            }
        }
    }
}
