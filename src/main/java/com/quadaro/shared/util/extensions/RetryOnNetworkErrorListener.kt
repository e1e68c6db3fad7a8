package com.quadaro.shared.util.extensions

import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction
import db.config.CoroutineConfig
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class RetryOnNetworkErrorListener<TModel>(
    private val continuation: CancellableContinuation<*>,
    private val query: ModelQueriable<TModel>
) : Transaction.Error {

    override fun onError(transaction: Transaction, throwable: Throwable) {
        // Ignore any exceptions that happen after coroutine is explicitly cancelled.
        if (continuation.isCancelled) return

        val coroutinesAreEnabled = try {
            // this may cause an exception - therefore it is in the try/catch block
            CoroutineConfig.getInstance().isCoroutinesEnabled()
        } catch (e: Throwable) {
            null
        }

        // The error reaches the caller when coroutines are disabled or the flag cannot be
        // read; when enabled, the error is passed to the caller as well so it does not wait forever.
        if (coroutinesAreEnabled == null || !coroutinesAreEnabled) {
            continuation.resumeWithException(throwable)
        } else {
            continuation.resumeWithException(throwable)
        }
    }
}
