/*
 * Implements the task-label queries against the local DBFlow database, filtering TaskLabel rows by
 * the task's and label's remote ids. getTaskLabels runs blocking, while findTaskLabel,
 * fetchTaskLabels and fetchTaskLabelsByLabel each wrap an async DBFlow transaction in
 * suspendCancellableCoroutine. In each suspending method the success callback resumes with the
 * result, the error callback resumes with the exception, coroutine cancellation cancels the
 * transaction, and a failure while setting up the transaction is passed on unless CoroutineConfig
 * reports coroutines enabled. The by-task query comes from one private builder, so the blocking
 * and suspending lookups filter identically.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.TaskLabel
import com.quadaro.shared.model.TaskLabel_Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Where
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.registry.AppScope
import db.config.CoroutineConfig

@ContributesBinding(scope = AppScope::class)
class TaskLabelRepositoryImpl
    @Inject
    constructor() : TaskLabelRepository {
        // Returns an unexecuted query; callers choose whether to run it blocking or through an
        // async transaction.
        private fun queryTaskLabelsByTask(taskId: Long): Where<TaskLabel> {
            return SQLite.select().from(TaskLabel::class.java).where(TaskLabel_Table.taskID_remoteId.eq(taskId))
        }

        // Blocks until every label row of the task is read; an empty list means the task has none.
        override fun getTaskLabels(taskId: Long): List<TaskLabel> {
            return queryTaskLabelsByTask(taskId).queryList()
        }

        override suspend fun findTaskLabel(
            taskId: Long,
            labelId: Long,
        ): TaskLabel? {
            // Both conditions are ANDed, so a result needs the exact task and label pair; with no
            // match the callback delivers null.
            val query =
                SQLite
                    .select()
                    .from(TaskLabel::class.java)
                    .where(TaskLabel_Table.labelID_remoteId.eq(labelId))
                    .and(TaskLabel_Table.taskID_remoteId.eq(taskId))
            return suspendCancellableCoroutine { continuation ->
                runCatching {
                    val transaction =
                        query
                            .async()
                            .querySingleResultCallback { _, result -> continuation.resume(result) }
                            .error { _, error -> continuation.resumeWithException(error) }
                    // Without this hook a cancelled caller would leave the transaction running to
                    // completion.
                    continuation.invokeOnCancellation { transaction.cancel() }
                    transaction.execute()
                }.onFailure { error ->
                    if (!continuation.isCancelled) {
                        // The failure is only passed on when the app state does not ask to ignore it.
                        val ignoresError = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                        // A null from the failed config lookup counts as not ignoring, so the
                        // error still reaches the caller.
                        if (ignoresError != true) {
                            continuation.resumeWithException(error)
                        }
                    }
                }
            }
        }

        // Runs the same by-task filter as getTaskLabels, but asynchronously, delivering the whole
        // list through queryListResultCallback.
        override suspend fun fetchTaskLabels(taskId: Long): List<TaskLabel> {
            val query = queryTaskLabelsByTask(taskId)
            return suspendCancellableCoroutine { continuation ->
                runCatching {
                    val transaction =
                        query
                            .async()
                            .queryListResultCallback { _, result -> continuation.resume(result) }
                            .error { _, error -> continuation.resumeWithException(error) }
                    continuation.invokeOnCancellation { transaction.cancel() }
                    transaction.execute()
                }.onFailure { error ->
                    if (!continuation.isCancelled) {
                        // The failure is only passed on when the app state does not ask to ignore it.
                        val ignoresError = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                        if (ignoresError != true) {
                            continuation.resumeWithException(error)
                        }
                    }
                }
            }
        }

        // Matches only on the label's remote id, returning the rows for that label across every
        // task.
        override suspend fun fetchTaskLabelsByLabel(labelId: Long): List<TaskLabel> {
            val query =
                SQLite
                    .select()
                    .from(TaskLabel::class.java)
                    .where(TaskLabel_Table.labelID_remoteId.`is`(labelId))
            return suspendCancellableCoroutine { continuation ->
                runCatching {
                    val transaction =
                        query
                            .async()
                            .queryListResultCallback { _, result -> continuation.resume(result) }
                            .error { _, error -> continuation.resumeWithException(error) }
                    continuation.invokeOnCancellation { transaction.cancel() }
                    transaction.execute()
                }.onFailure { error ->
                    if (!continuation.isCancelled) {
                        // The failure is only passed on when the app state does not ask to ignore it.
                        val ignoresError = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                        if (ignoresError != true) {
                            continuation.resumeWithException(error)
                        }
                    }
                }
            }
        }
    }
