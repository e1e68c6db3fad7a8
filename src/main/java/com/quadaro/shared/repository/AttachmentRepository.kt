/*
 * Describes the attachment store: implementations supply a task-scoped list lookup, while the
 * interface itself provides entity creation and a by-id load. The load wraps an asynchronous
 * database query in a cancellable coroutine, so the caller suspends until the result callback or
 * the error listener resumes it. A lazily cached companion instance hands out an
 * AttachmentRepositoryImpl.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.Attachment
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

interface AttachmentRepository : EntityRepository<Attachment> {
    suspend fun findAllByTaskId(taskId: Long): List<Attachment>

    /**
     * The !! turns a null from createEntity into a NullPointerException.
     */
    override fun createEntity(): Attachment = BaseMeisterModel.createEntity(Attachment::class.java)!!

    override suspend fun loadById(
        id: Long,
        loadWithInternalId: Boolean
    ): Attachment? = suspendCancellableCoroutine { continuation ->
        val query = queryModel<Attachment>(
            Attachment::class.java,
            id,
            loadWithInternalId
        )

        try {
            val asyncQuery = query.async()
                .querySingleResultCallback(ObjectSuccessListener(continuation))
                .error(RetryOnNetworkErrorListener(continuation, query))
            // Registered before execute, so a cancellation that arrives while the query runs also
            // cancels the query.
            continuation.invokeOnCancellation { asyncQuery.cancel() }
            asyncQuery.execute()
        } catch (e: Throwable) {
            if (!continuation.isCancelled) {
                continuation.resumeWithException(e)
            }
        }
    }

    companion object {
        // Singleton instance
        private var instance: AttachmentRepository? = null

        /**
         * The first call creates the implementation and stores it; every later call returns that
         * same stored object.
         */
        fun getInstance(): AttachmentRepository {
            return instance ?: AttachmentRepositoryImpl().also { instance = it }
        }
    }
}
