/*
 * Declares task comment lookup and supplies default entity creation, a suspending load by id and a
 * lazily cached shared instance. loadById uses the same callback-to-coroutine bridge as the other
 * repositories: listeners receive the continuation, cancellation cancels the query, and then the
 * query executes.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Comment
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import db.config.CoroutineConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

interface CommentRepository : EntityRepository<Comment> {

    suspend fun getCommentsForTask(taskId: Long): List<Comment>

    /**
     * The !! throws NullPointerException if BaseMeisterModel.createEntity returns null.
     */
    override fun createEntity() = BaseMeisterModel.createEntity(Comment::class.java)!!
    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): Comment = suspendCancellableCoroutine { cont ->
        val queryById = queryModel(
                    clazz = Comment::class.java,
            id = id,
            loadWithInternalId = loadWithInternalId
        )

        try {
            val completedQuery = queryById.async().querySingleResultCallback(ObjectSuccessListener(cont))
                .error(RetryOnNetworkErrorListener(cont, queryById))

            cont.invokeOnCancellation { completedQuery.cancel() }
            completedQuery.execute()
        } catch (throwable: Throwable) {
            if (!cont.isCancelled) {
                // When coroutines are reported enabled, the caught exception is not forwarded; a
                // false result or a failing config lookup forwards it.
                if (runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                    cont.resumeWithException(throwable)
                }
            }
        }
    }

    companion object {
        private var instance: CommentRepository? = null

        fun getInstance(): CommentRepository {
            // Created on first use and reused afterwards.
            return instance ?: CommentRepositoryImpl().also { instance = it }
        }
    }
}
