package com.quadaro.shared.util.extensions

import com.quadaro.shared.util.GroupRepository
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun GroupRepository.awaitCompletion(): Boolean = suspendCancellableCoroutine { continuation ->
    syncDeletesFirst(object : GroupRepository.SyncCallback {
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
