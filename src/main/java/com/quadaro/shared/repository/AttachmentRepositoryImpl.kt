/*
 * Implements the attachment lookup by task with an asynchronous database select, suspending the
 * caller until the list callback or the error listener resumes it; cancelling the coroutine
 * cancels the query.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.Attachment_Table
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@ContributesBinding(AppScope::class)
class AttachmentRepositoryImpl @Inject constructor() : AttachmentRepository {

    override suspend fun findAllByTaskId(taskId: Long): List<Attachment> = suspendCancellableCoroutine { continuation ->
        val query = SQLite.select()
            .from(Attachment::class.java)
            .where(Attachment_Table.taskID_remoteId.eq(taskId))
            .orderBy(Attachment_Table.createdAt, false)

        try {
            val asyncQuery = query.async()
                .queryListResultCallback(ListSuccessListener(continuation))
                .error(RetryOnNetworkErrorListener(continuation, query))
            continuation.invokeOnCancellation { asyncQuery.cancel() }
            asyncQuery.execute()
        } catch (e: Throwable) {
            // A failure while building or starting the query is passed on only while the coroutine
            // is still active.
            if (!continuation.isCancelled) {
                continuation.resumeWithException(e)
            }
        }
    }
}
