/*
 * Reads a task's comments from the local DBFlow database as a suspend call by wrapping DBFlow's
 * callback-based async query in a cancellable coroutine. Results reach the caller through
 * ListSuccessListener. Errors go to RetryOnNetworkErrorListener along with the query itself, and
 * cancelling the coroutine cancels the running async query.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.Comment
import com.quadaro.shared.model.Comment_Table
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import db.config.CoroutineConfig
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@ContributesBinding(AppScope::class)
class CommentRepositoryImpl @Inject constructor() : CommentRepository {
    /**
     * Matches comments whose taskID_remoteId equals taskId and sorts by createdAt with ascending
     * set to false, so the newest comment comes first.
     */
    override suspend fun getCommentsForTask(taskId: Long): List<Comment> = suspendCancellableCoroutine { continuation ->
        SQLite.select()
            .from(Comment::class.java)
            .where(Comment_Table.taskID_remoteId.eq(taskId))
            .orderBy(Comment_Table.createdAt, false)
            .also { query ->
                try {
                    query.async()
                        .queryListResultCallback(ListSuccessListener(continuation))
                        .error(RetryOnNetworkErrorListener(continuation, query))
                        .also { asyncQuery ->
                            continuation.invokeOnCancellation { asyncQuery.cancel() }
                            asyncQuery.execute()
                        }
                } catch (throwable: Throwable) {
                    // If setup throws, the coroutine gets that error only when it is not cancelled
                    // and the coroutines flag is not read as true; a failed config lookup yields
                    // null, so it also gets the error.
                    if (!continuation.isCancelled &&
                        runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true
                    ) {
                        continuation.resumeWithException(throwable)
                    }
                }
            }
    }
}
