/*
 * Implements TaskPinRepository against the local database and is bound into the app scope through
 * Anvil. Suspending lookups wrap asynchronous queries in a cancellable continuation. The success
 * listener delivers one row or a list, the error listener also gets the continuation and the
 * query, and cancelling the caller cancels the query. A failure while setting up the query is
 * passed on according to a CoroutineConfig flag, and each method handles a true flag differently.
 * Task-based lookups share one query builder, which is used both synchronously and when
 * suspending.
 */
package com.quadaro.shared.repository

import app.registry.AppScope
import com.quadaro.shared.model.Pin
import com.quadaro.shared.model.TaskPin
import com.quadaro.shared.model.TaskPin_Table
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Where
import com.squareup.anvil.annotations.ContributesBinding
import db.config.CoroutineConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import javax.inject.Inject
import kotlin.coroutines.resumeWithException

/**
 * Anvil binds this class as the TaskPinRepository in AppScope, and the empty Inject constructor
 * lets Dagger build it with no dependencies.
 */
@ContributesBinding(scope = AppScope::class)
class TaskPinRepositoryImpl @Inject constructor() : TaskPinRepository {

    /** Query for selecting the TaskPins related to the Task with the given id. */
    private fun taskPinQuery(taskId: Long?): Where<TaskPin> {
        return SQLite.select().from(TaskPin::class.java).where(TaskPin_Table.taskId_remoteId.eq(taskId))
    }

    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): TaskPin {
        // Built before suspending and outside runCatching, so a throw from queryModel leaves
        // loadById directly instead of going through the flag check.
        val pin = queryModel(TaskPin::class.java, id, loadWithInternalId)
        return suspendCancellableCoroutine { continuation ->
            runCatching {
                pin.async()
                    .querySingleResultCallback(ObjectSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, pin))
                    .also { asyncQuery ->
                        continuation.invokeOnCancellation { asyncQuery.cancel() }
                        // The cancellation hook is registered before execute, so a cancel during
                        // the query reaches it.
                        asyncQuery.execute()
                    }
            }.onFailure { throwable ->
                if (!continuation.isCancelled) {
                    // The configuration may suppress forwarding the query error to the caller.
                    val isErrorSuppressed = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    // getOrNull turns a throwing flag read into null, which is not true and so
                    // resumes with the error.
                    if (isErrorSuppressed != true) {
                        continuation.resumeWithException(throwable)
                    } else {
                        // cancel() passes no cause, so the caller gets a plain cancellation and
                        // the throwable is dropped.
                        continuation.cancel()
                    }
                }
            }
        }
    }

    override suspend fun getTaskPinsByPin(pin: Pin): List<TaskPin> {
        // Matches rows whose pin reference equals the given pin's remoteId and completes with the
        // whole list.
        val query = SQLite.select().from(TaskPin::class.java).where(TaskPin_Table.pinId_remoteId.eq(pin.remoteId))
        return suspendCancellableCoroutine { continuation ->
            runCatching {
                query.async()
                    .queryListResultCallback(ListSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, query))
                    .also { asyncQuery ->
                        continuation.invokeOnCancellation { asyncQuery.cancel() }
                        asyncQuery.execute()
                    }
            }.onFailure { throwable ->
                if (!continuation.isCancelled) {
                    // The configuration may suppress forwarding the query error to the caller.
                    val isErrorSuppressed = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    // Only a flag that is false or unreadable resumes the caller with the
                    // throwable; this method has no branch for true.
                    if (isErrorSuppressed != true) {
                        continuation.resumeWithException(throwable)
                    }
                }
            }
        }
    }

    /**
     * Runs the shared query on the calling thread and returns its first match or null.
     */
    override fun findTaskPinByTaskId(taskId: Long?): TaskPin? {
        val condition = taskPinQuery(taskId)
        return condition.querySingle()
    }

    override suspend fun getTaskPinByTaskId(taskId: Long?): TaskPin? {
        val condition = taskPinQuery(taskId)
        // Same query as findTaskPinByTaskId, but it suspends until the async single-row callback
        // fires.
        return suspendCancellableCoroutine { continuation ->
            runCatching {
                condition.async()
                    .querySingleResultCallback(ObjectSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, condition))
                    .also { asyncQuery ->
                        continuation.invokeOnCancellation { asyncQuery.cancel() }
                        asyncQuery.execute()
                    }
            }.onFailure { throwable ->
                if (!continuation.isCancelled) {
                    // The configuration may suppress forwarding the query error to the caller.
                    val isErrorSuppressed = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    if (isErrorSuppressed != true) {
                        continuation.resumeWithException(throwable)
                    }
                }
            }
        }
    }
}
