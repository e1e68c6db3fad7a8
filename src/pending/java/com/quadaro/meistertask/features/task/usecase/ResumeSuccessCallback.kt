package com.quadaro.meistertask.features.task.usecase

import kotlinx.coroutines.CancellableContinuation
import tc.g_2
import kotlin.coroutines.resume

/**
 * Hands the transaction's result to the suspended caller; a continuation must be resumed only
 * once.
 */
class ResumeSuccessCallback<T>(private val continuation: CancellableContinuation<T>) : g_2.g_3<T> {
    override fun a(transaction: g_2, result: T) = continuation.resume(result)
}
