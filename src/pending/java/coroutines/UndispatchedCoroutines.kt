package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts the coroutine in the current thread, with the context of [completion], and runs it until its first
 * suspension point.
 */
public fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>): Unit {
    val probeCompletion = probeCoroutineCreated(completion)
    val coroutineResult = try {
        val context = completion.context
        // Thread-context elements stay installed only for the synchronous part. The finally block
        // restores them even when the start throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, probeCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // This is specified to behave like `startCoroutine`
        probeCompletion.resumeWithException(e)
        // Returns here so the exception is not delivered a second time as a result.
        return
    }

    // A suspended coroutine resumes the completion itself later.
    if (coroutineResult !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        probeCompletion.resume(coroutineResult as T)
    }
}

/**
 * Runs [block] undispatched with this scope coroutine as its continuation and completes the scope with its result.
 * Returns [COROUTINE_SUSPENDED] if the block suspended or the scope still waits for children.
 */
internal fun <T, R> ScopeCoroutine<T>.runUndispatched(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // A thrown exception becomes an exceptional state, so makeCompletingOnce treats it like a
        // normal result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED)
        return COROUTINE_SUSPENDED
    val newResult = makeCompletingOnce(result)
    if (newResult === COMPLETING_WAITING_CHILDREN)
        // The scope completes once its remaining children finish.
        return COROUTINE_SUSPENDED
    return if (newResult is CompletedExceptionally)
        throw newResult.cause
    else
        newResult.unboxState()
}

// Like runUndispatched, but a TimeoutCancellationException raised by this coroutine itself is not rethrown.
internal fun <T, R> ScopeCoroutine<T>.runUndispatchedWithTimeout(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED)
        return COROUTINE_SUSPENDED

    val newResult = makeCompletingOnce(result)
    if (newResult === COMPLETING_WAITING_CHILDREN)
        return COROUTINE_SUSPENDED

    if (newResult is CompletedExceptionally) {
        val exception = newResult.cause
        // A timeout raised by another coroutine is always rethrown. For this coroutine's own
        // timeout, the block's own failure is rethrown, or else the block's raw result is
        // returned.
        if (exception !is TimeoutCancellationException || exception.coroutine !== this) throw exception
        else if (result is CompletedExceptionally) throw result.cause
        return result
    }
    return newResult.unboxState()
}
