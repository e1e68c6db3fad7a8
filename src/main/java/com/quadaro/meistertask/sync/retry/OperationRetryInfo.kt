/*
 * Holds an immutable retry count and the millisecond time of the latest retry, both read from the
 * supplied clock.
 */
package com.quadaro.meistertask.sync.retry

import com.quadaro.shared.util.CurrentTimeProvider

/**
 * Data class to encapsulate retry information
 */
data class OperationRetryInfo(
    val retryCount: Int,
    val lastRetryTimestamp: Long,
) {
    companion object {
        fun createInitial(currentTime: CurrentTimeProvider) =
            OperationRetryInfo(
                retryCount = 0,
                lastRetryTimestamp = currentTime.getCurrentTimeMillis(),
            )
    }

    /**
     * Returns a copy with the count plus one (2 becomes 3) and the timestamp reset to now.
     */
    fun withNextRetry(currentTime: CurrentTimeProvider) =
        copy(
            retryCount = retryCount + 1,
            lastRetryTimestamp = currentTime.getCurrentTimeMillis(),
        )
}
