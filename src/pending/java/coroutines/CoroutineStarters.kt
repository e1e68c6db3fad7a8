/*
 * Starts or resumes coroutines through their interceptor with cancellable resumption.
 * startCoroutineCancellable builds the coroutine on the receiver, wraps it with its interceptor
 * and resumes it with Unit. resumeCancellably does the same for an existing continuation.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlinx.coroutines.internal.resumeCancellableWith

fun <R, T> (suspend (R) -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) =
    runSafely(completion) {
        createCoroutineUnintercepted(receiver, completion)
            .intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    }

internal fun Continuation<Unit>.resumeCancellably(fatalCompletion: Continuation<*>): Unit =
    runSafely(fatalCompletion) {
        intercepted().resumeCancellableWith(Result.success(Unit))
    }

/**
 * Any Throwable from the block first fails the given completion and is then rethrown to the
 * caller.
 */
private inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        failCompletion(completion, e)
    }
}

// Resumes the completion with the failure, then rethrows it to the caller.
private fun failCompletion(completion: Continuation<*>, e: Throwable) {
    completion.resumeWith(Result.failure(e))
    throw e
}
