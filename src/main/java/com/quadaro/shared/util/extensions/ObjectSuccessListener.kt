/*
 * Resumes a suspended coroutine with the single row that a DBFlow async query delivers.
 */
package com.quadaro.shared.util.extensions

import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ObjectSuccessListener<TResult>(private val continuation: CancellableContinuation<TResult>)
    : QueryTransaction.QueryResultSingleCallback<TResult> {
    override fun onSingleQueryResult(g: QueryTransaction<*>, value: TResult?) {
        // The unchecked cast lets a null value (no matching row) through, even when TResult is
        // declared non-null.
        @Suppress("UNCHECKED_CAST")
        continuation.resume(value as TResult)
    }
}
