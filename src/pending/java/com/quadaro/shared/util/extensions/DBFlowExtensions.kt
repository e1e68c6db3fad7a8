package com.quadaro.shared.util.extensions

import db.config.CoroutineConfig
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import paging.Paging

@Suppress("BlockingMethodInNonBlockingContext")
suspend fun <TModel> S8.d_2<TModel>.coroutine(): List<TModel> =
    suspendCancellableCoroutine { continuation ->
        try {
            val result = J().j(ListSuccessListener(continuation))
                .e(RetryOnNetworkErrorListener(continuation, this))

            // Cancelling the coroutine cancels the running transaction as well.
            continuation.invokeOnCancellation { result.cancel() }
            result.i()
        } catch (exception: Throwable) {
            // Ignore any exceptions that happen after coroutine is explicitly cancelled.
            if (!continuation.isCancelled) {
                val coroutinesAreEnabled = try {
                    // this may cause an exception - therefore it is in the try/catch block
                    CoroutineConfig.getInstance().isCoroutinesEnabled
                } catch (e: Throwable) {
                    null
                }
                // When the flag reads true the exception is swallowed; an unreadable config counts
                // as disabled.
                if (coroutinesAreEnabled == null || !coroutinesAreEnabled) {
                    continuation.resumeWithException(exception)
                }
            }
        }
    }

fun <Model> P8.s_2<Model>.withPaging(paging: Paging?): P8.s_2<Model> =
    paging?.let {
        // Limit and offset apply only when paging is non-null; otherwise the query is returned
        // unchanged.
        A(it.limit)
        B(it.offset)
    } ?: this
