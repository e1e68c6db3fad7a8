package com.quadaro.shared.util.extensions

import com.raizlabs.android.dbflow.sql.language.Where
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable
import db.config.CoroutineConfig
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import paging.Paging

@Suppress("BlockingMethodInNonBlockingContext")
suspend fun <TModel> ModelQueriable<TModel>.coroutine(): List<TModel> =
    suspendCancellableCoroutine { continuation ->
        try {
            val result = async().queryListResultCallback(ListSuccessListener(continuation))
                .error(RetryOnNetworkErrorListener(continuation, this))

            // Cancelling the coroutine cancels the running transaction as well.
            continuation.invokeOnCancellation { result.cancel() }
            result.execute()
        } catch (exception: Throwable) {
            // Ignore any exceptions that happen after coroutine is explicitly cancelled.
            if (!continuation.isCancelled) {
                val coroutinesAreEnabled = try {
                    // this may cause an exception - therefore it is in the try/catch block
                    CoroutineConfig.getInstance().isCoroutinesEnabled()
                } catch (e: Throwable) {
                    null
                }
                // The exception reaches the caller whatever the flag reads; an unreadable config
                // counts as disabled.
                if (coroutinesAreEnabled == null || !coroutinesAreEnabled) {
                    continuation.resumeWithException(exception)
                } else {
                    continuation.resumeWithException(exception)
                }
            }
        }
    }

fun <Model> Where<Model>.withPaging(paging: Paging?): Where<Model> =
    paging?.let {
        // Limit and offset apply only when paging is non-null; otherwise the query is returned
        // unchanged.
        limit(it.limit)
        offset(it.offset)
    } ?: this
