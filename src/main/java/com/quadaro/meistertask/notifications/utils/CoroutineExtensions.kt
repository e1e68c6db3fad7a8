package com.quadaro.meistertask.notifications.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Executes a block of code with a specified timeout, throwing an exception if the timeout is exceeded.
 *
 * This function is a wrapper around `withTimeoutOrNull` that throws an `IllegalStateException`
 * if the block of code does not complete within the specified timeout duration.
 *
 * **Example Usage:**
 * ```kotlin
 * val result = withTimeoutOrThrow(5.seconds) {
 *     // Perform suspending operations here
 *     fetchDataFromNetwork()
 * }
 * ```
 *
 * @param timeout The maximum time to wait for the block to complete.
 * @param block The suspending block of code to execute within the timeout.
 * @return The result of the block if it completes within the timeout.
 * @throws IllegalStateException if the block does not complete within the specified timeout.
 */
suspend fun <T> withTimeoutOrThrow(
    timeout: Duration,
    block: suspend CoroutineScope.() -> T,
): T = withTimeoutOrNull(timeout, block)
    ?: throw IllegalStateException("Timed out after $timeout")

/** [withTimeoutOrThrow] with the timeout given in milliseconds. */
suspend fun <T> withTimeoutOrThrow(
    timeoutMillis: Long,
    block: suspend CoroutineScope.() -> T,
): T = withTimeoutOrThrow(timeoutMillis.milliseconds, block)
