package com.quadaro.shared.util.extensions

import kotlinx.coroutines.CompletableDeferred

/**
 * Error listener that completes the deferred with 0 if it is not completed yet.
 */
class TimeoutErrorListener(val deferred: CompletableDeferred<Long>) : W8.h_2.d_2 {
    override fun a(transaction: W8.h_2, throwable: Throwable) {
        // Any error yields 0 unless a value was already delivered.
        if (!deferred.isCompleted) deferred.complete(0L)
    }
}
