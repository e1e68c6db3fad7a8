/*
 * Resumes a suspended coroutine with true once a DBFlow single query reports, ignoring the value,
 * so even a null result (no row) yields true.
 */
package com.quadaro.shared.util.extensions

import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class TrueSuccessListener<TResult>(private val continuation: CancellableContinuation<Boolean>)
    : QueryTransaction.QueryResultSingleCallback<TResult> {
    override fun onSingleQueryResult(g: QueryTransaction<*>, value: TResult?) {
        continuation.resume(true)
    }
}
