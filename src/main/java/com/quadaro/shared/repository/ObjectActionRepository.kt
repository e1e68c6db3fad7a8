/*
 * Defines the ObjectAction repository contract. Its default loadById turns a callback-based
 * asynchronous single-row query into a suspending call. The success and error listeners both
 * receive the continuation, so either can finish the suspended caller, and cancelling the caller
 * cancels the running query. A companion lazily creates one ObjectActionRepositoryImpl and keeps
 * it.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import db.config.CoroutineConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

interface ObjectActionRepository : EntityRepository<ObjectAction> {
    /**
     * The !! makes this throw NullPointerException when createEntity yields null.
     */
    fun create(): ObjectAction = BaseMeisterModel.createEntity(ObjectAction::class.java)!!
    override fun createEntity(): ObjectAction = create()
    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): ObjectAction {
        return suspendCancellableCoroutine { continuation ->
            val objectAction = queryModel(ObjectAction::class.java, id, loadWithInternalId)
            runCatching {
                objectAction.async().querySingleResultCallback(ObjectSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, objectAction))
                    .also { asyncQuery ->
                        continuation.invokeOnCancellation { asyncQuery.cancel() }
                        // The cancellation hook is registered before execute, so a cancel that
                        // arrives while the query runs still reaches it.
                        asyncQuery.execute()
                    }
            }.onFailure { throwable ->
                if (!continuation.isCancelled) {
                    // The configuration may suppress forwarding the query error to the caller.
                    val isErrorSuppressed = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    // A flag read that throws gives null through getOrNull, and null != true, so
                    // that case also resumes with the error.
                    if (isErrorSuppressed != true) {
                        continuation.resumeWithException(throwable)
                    } else {
                        // The continuation is cancelled with the throwable as cause instead of
                        // resumed, which also runs the hook that cancels the query.
                        continuation.cancel(throwable)
                    }
                }
            }
        }
    }

    suspend fun findByTaskId(taskId: Long): ObjectAction?

    suspend fun findBySectionId(sectionId: Long): List<ObjectAction>

    companion object {
        // Filled by the first getInstance call and reused by every later call.
        private var cachedInstance: ObjectActionRepository? = null

        fun getInstance(): ObjectActionRepository = cachedInstance ?: ObjectActionRepositoryImpl().also {
            cachedInstance = it
        }

        // The JvmName gives Java callers instance(), which keeps this getter from clashing with
        // the getInstance() method.
        @get:JvmName("instance")
        val instance: ObjectActionRepository get() = getInstance()
    }
}
