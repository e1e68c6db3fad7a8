/*
 * Resumes a suspended coroutine with the list that a DBFlow async query delivers.
 */
package com.quadaro.shared.util.extensions

import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ListSuccessListener<TResult>(private val continuation: CancellableContinuation<List<TResult>>)
    : QueryTransaction.QueryResultListCallback<TResult> {
    override fun onListQueryResult(g: QueryTransaction<*>, result: List<TResult>) {
        // If the coroutine was cancelled first, this resume is ignored.
        continuation.resume(result)
    }
}
