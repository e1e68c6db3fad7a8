package app.constraints

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

private val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Reading this property completes the future. SettableFuture accepts only the first set, so every
 * later read returns false.
 */
internal val SettableFuture<ListenableWorker.Result>.isRunning get() = hasRunningState(this)

internal val SettableFuture<ListenableWorker.Result>.isEnqueued get() = hasEnqueuedState(this)

// Both complete the future with a worker result and return whether the value was set.
private fun hasRunningState(future: SettableFuture<ListenableWorker.Result>) =
    future.set(ListenableWorker.Result.failure())

private fun hasEnqueuedState(future: SettableFuture<ListenableWorker.Result>) =
    future.set(ListenableWorker.Result.retry())
