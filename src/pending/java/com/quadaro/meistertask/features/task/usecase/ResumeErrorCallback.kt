package com.quadaro.meistertask.features.task.usecase

import kotlinx.coroutines.CancellableContinuation
import tc.h_2
import kotlin.coroutines.resumeWithException

/**
 * Rethrows the transaction error in the suspended caller instead of leaving it waiting.
 */
class ResumeErrorCallback<T>(private val continuation: CancellableContinuation<T>) : h_2.d_2 {
    override fun onError(transaction: h_2, error: Throwable) {
        continuation.resumeWithException(error)
    }
}
