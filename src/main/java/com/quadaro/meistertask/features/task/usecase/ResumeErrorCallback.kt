/*
 * Bridges a DBFlow transaction error callback to a coroutine: the transaction's failure is
 * rethrown in the suspended caller by resuming its continuation with the exception.
 */
package com.quadaro.meistertask.features.task.usecase

import kotlinx.coroutines.CancellableContinuation
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction
import kotlin.coroutines.resumeWithException

class ResumeErrorCallback<T>(private val continuation: CancellableContinuation<T>) : Transaction.Error {
    override fun onError(transaction: Transaction, error: Throwable) {
        continuation.resumeWithException(error)
    }
}
