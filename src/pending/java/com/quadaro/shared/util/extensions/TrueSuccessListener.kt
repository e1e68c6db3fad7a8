package com.quadaro.shared.util.extensions

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class TrueSuccessListener<TResult>(private val continuation: CancellableContinuation<Boolean>)
    : W8.g_2.f_2<TResult> {
    override fun a(g: W8.g_2<*>, value: TResult?) {
        // Reports true regardless of the value, even when it is null.
        continuation.resume(true)
    }
}
