/*
 * Supplies default implementations for dashboard background entities: creation through
 * BaseMeisterModel, and a load by id that suspends until DBFlow's async callbacks resume it.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardBackground
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import db.config.CoroutineConfig
import kotlinx.coroutines.suspendCancellableCoroutine

interface DashboardBackgroundRepository : EntityRepository<DashboardBackground> {
    /**
     * The !! turns a null from BaseMeisterModel.createEntity into a NullPointerException here
     * instead of returning null.
     */
    override fun createEntity(): DashboardBackground = BaseMeisterModel.createEntity(DashboardBackground::class.java)!!

    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): DashboardBackground? {
        // id and loadWithInternalId go to queryModel unchanged; the same query object is later
        // handed to the error listener along with the continuation.
        val query = queryModel(DashboardBackground::class.java, id, loadWithInternalId)
        return suspendCancellableCoroutine { cancellableContinuation ->
            runCatching {
                val asyncQuery = query
                    .async()
                    .querySingleResultCallback(ObjectSuccessListener(cancellableContinuation))
                    .error(RetryOnNetworkErrorListener(cancellableContinuation, query))

                // Cancelling the waiting coroutine also cancels the running DBFlow transaction.
                cancellableContinuation.invokeOnCancellation { asyncQuery.cancel() }

                asyncQuery.execute()
            }.onFailure { error ->
                // The failure is only passed on when the config does not suppress errors.
                if (!cancellableContinuation.isCancelled) {
                    // Only a throw from building or starting the query reaches here; a config
                    // value of exactly true swallows it, while false, null or a throwing lookup
                    // passes it on.
                    val suppressErrors = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    if (suppressErrors != true) {
                        cancellableContinuation.resumeWith(Result.failure(error))
                    }
                }
            }
        }
    }
}
