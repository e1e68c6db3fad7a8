package com.quadaro.meistertask.sync.retry

import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.exception.TooManyRetriesException
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.shared.util.CurrentTimeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.milliseconds

/**
 * Retry Handler for Operations
 * This essentially implements the following:
 * - Backoff delay that grows with the retry count
 * - Retry remembering (to track retries)
 * - Backoff reset (to know when to retry the operation again)
 * Ruleset for retrying:
 * - Limit the number of retries
 * - Limit the time for a retry timeout to reset
 * - Delay each retry before it is sent.
 */
class RetryRequestHandler(
    private val retryConfig: RetryConfig,
    private val currentTime: CurrentTimeProvider,
) {

    // Keep all of the retry information in memory
    private val retryInfos = HashMap<OperationBuilder<*>, OperationRetryInfo>()

    private fun computeBackoffDelay(retryInfo: OperationRetryInfo): Long {
        return when (retryConfig.backoffStrategy) {
            BackoffStrategy.EXPONENTIAL -> {
                retryInfo.retryCount * retryConfig.retryDelay.inWholeMilliseconds
            }
        }
    }

    /**
     * Null when the operation has no recorded retries.
     */
    private fun getRetryInfo(operationBuilder: OperationBuilder<*>): OperationRetryInfo? = retryInfos[operationBuilder]

    private fun recordRetry(operationBuilder: OperationBuilder<*>): OperationRetryInfo {
        // Save retry count for later, increment and store
        val retryInfo = retryInfos[operationBuilder] ?: OperationRetryInfo.createInitial(currentTime)
        val updatedRetryInfo = retryInfo.withNextRetry(currentTime)
        retryInfos[operationBuilder] = updatedRetryInfo
        return updatedRetryInfo
    }

    private fun isRetryLimitExceeded(
        retryInfo: OperationRetryInfo,
        maxRetryAttempts: Int?,
    ): Boolean {
        // The smaller of the per-operation cap (1000 when null) and maxRetries applies. The check
        // is strict, so with a limit of 3, attempts 1 to 3 run and the 4th is blocked.
        return retryInfo.retryCount > minOf(maxRetryAttempts ?: 1000, retryConfig.maxRetries)
    }

    private fun hasBackoffElapsed(lastOperationRetryTimestamp: Long): Boolean {
        val blockDuration = retryConfig.blockDuration
        val elapsed = currentTime.getCurrentTimeMillis() - lastOperationRetryTimestamp
        return elapsed.milliseconds >= blockDuration
    }

    /**
     * Check if the operation is already retrying
     */
    fun hasRetryInfo(operationBuilder: OperationBuilder<*>): Boolean = retryInfos.containsKey(operationBuilder)

    /**
     * The next retryRequest for this operation starts again at count 1.
     */
    fun clearRetryInfo(operationBuilder: OperationBuilder<*>) {
        retryInfos.remove(operationBuilder)
    }

    /**
     * Function to fire retry including required updates, calculations, and logging.
     *
     * @param operationBuilder The operation to retry
     * @param maxRetryAttempts The maximum number of retry attempts for this specific operation
     * @param retry The closure to retry
     */
    suspend fun retryRequest(
        operationBuilder: OperationBuilder<*>,
        maxRetryAttempts: Int?,
        retry: (OperationRetryInfo) -> Unit,
    ): Boolean {
        // Read before recordRetry overwrites it, because the reset check needs the previous
        // retry's timestamp.
        val retryInfo = getRetryInfo(operationBuilder)
        // Recorded even when blocked, so every blocked call refreshes the timestamp. Unblocking
        // needs blockDuration to pass between two consecutive calls.
        val updatedRetryInfo = recordRetry(operationBuilder)

        // Limit the number of retries
        if (isRetryLimitExceeded(updatedRetryInfo, maxRetryAttempts)) {
            Logger.warn("$operationBuilder is blocked due to too many retries! [%s]", "${updatedRetryInfo.retryCount} / ${retryConfig.maxRetries}")

            // Check if we should reset the timeout
            if (retryInfo != null) {
                // If the backoff has elapsed, we can reset
                if (hasBackoffElapsed(retryInfo.lastRetryTimestamp)) {
                    ErrorReporter.report(TooManyRetriesException("Too many retries for $operationBuilder! [${updatedRetryInfo.retryCount}]"))

                    Logger.info("$operationBuilder is ready to be unblocked!")
                    // Clearing first makes the recursive call start again from count 1 and
                    // schedule a normal delayed retry.
                    clearRetryInfo(operationBuilder)
                    retryRequest(operationBuilder, maxRetryAttempts, retry)

                    return true
                }
            }
            return false
        }

        // Launch a new coroutine that delays before retrying the operation
        CoroutineScope(coroutineContext).launch {
            // Launched as a child of the caller's Job, so cancelling the caller also cancels the
            // pending retry.
            delay(computeBackoffDelay(updatedRetryInfo))
            retry(updatedRetryInfo)
        }

        // True means a retry was scheduled, not that it succeeded.
        return true
    }
}
