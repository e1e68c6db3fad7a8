/*
 * Bridges a DBFlow single-result query callback to a coroutine by resuming the suspended
 * continuation with the query's result, which may be null.
 */
package com.quadaro.meistertask.features.task.usecase

import kotlinx.coroutines.CancellableContinuation
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import kotlin.coroutines.resume

class ResumeSuccessCallback<T>(private val continuation: CancellableContinuation<T>) : QueryTransaction.QueryResultSingleCallback<T> {
    override fun onSingleQueryResult(transaction: QueryTransaction<*>, result: T) = continuation.resume(result)
}
