package com.quadaro.shared.util.extensions

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ListSuccessListener<TResult>(private val continuation: CancellableContinuation<List<TResult>>)
    : W8.g_2.e_2<TResult> {
    override fun a(g: W8.g_2<*>, result: List<TResult>) {
        // Results arriving after cancellation are dropped by the continuation.
        continuation.resume(result)
    }
}
