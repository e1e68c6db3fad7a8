/*
 * Suspends until a queue sync started with syncDeletesFirst reports its save outcome: true on save
 * success, false on save error.
 */
package com.quadaro.shared.util.extensions

import com.quadaro.shared.util.PendingSyncQueue
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun PendingSyncQueue.awaitCompletion(): Boolean = suspendCancellableCoroutine { continuation ->
    syncDeletesFirst(object : PendingSyncQueue.SyncCallback {
        // Delete outcomes resume nothing; the coroutine keeps waiting for a save callback.
        override fun onDeleteSuccess() {
        }

        override fun onSaveSuccess() {
            continuation.resume(true)
        }

        override fun onDeleteError(throwable: Throwable) {
        }

        override fun onSaveError(throwable: Throwable) {
            continuation.resume(false)
        }
    })
}
