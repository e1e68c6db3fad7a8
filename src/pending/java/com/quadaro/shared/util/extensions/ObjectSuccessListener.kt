package com.quadaro.shared.util.extensions

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ObjectSuccessListener<TResult>(private val continuation: CancellableContinuation<Any?>)
    : W8.g_2.f_2<TResult> {
    override fun a(g: W8.g_2<*>, value: TResult?) {
        // A null value resumes the continuation with null, not an error.
        continuation.resume(value)
    }
}
