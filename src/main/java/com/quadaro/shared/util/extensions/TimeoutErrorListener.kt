package com.quadaro.shared.util.extensions

import com.raizlabs.android.dbflow.structure.database.transaction.Transaction
import kotlinx.coroutines.CompletableDeferred

/**
 * Error listener that completes the deferred with 0 if it is not completed yet.
 */
class TimeoutErrorListener(val deferred: CompletableDeferred<Long>) : Transaction.Error {
    override fun onError(transaction: Transaction, throwable: Throwable) {
        // Any error yields 0 unless a value was already delivered.
        if (!deferred.isCompleted) deferred.complete(0L)
    }
}
