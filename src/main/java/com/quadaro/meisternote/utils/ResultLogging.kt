package com.quadaro.meisternote.utils

import co.touchlab.kermit.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Logs any failure and returns this Result unchanged for chaining.
 */
fun <T> Result<T>.logFailure(): Result<T> {
    exceptionOrNull()?.let { exception ->
        Logger.e(exception) { "Caught exception on a result \"${exception.message}\"" }
    }
    return this
}

/**
 * Runs [block] on [dispatcher]; a failure is logged and comes back as a failed Result.
 */
suspend fun <T> runAsync(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    block: suspend CoroutineScope.() -> T,
): Result<T> = withContext(dispatcher) { runCatching { block() }.logFailure() }

/**
 * Runs [block] on this receiver and returns its outcome as a Result instead of throwing.
 */
suspend fun <T, R> T.run(block: suspend T.() -> R): Result<R> = runCatching { block() }

/**
 * Runs [block]; a failure is logged and comes back as a failed Result.
 */
suspend fun <T> logFailure(block: suspend () -> T): Result<T> = runCatching { block() }.logFailure()
