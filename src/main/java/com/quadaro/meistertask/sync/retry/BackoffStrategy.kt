package com.quadaro.meistertask.sync.retry

/**
 * Enum for Retry Backoff Strategies
 */
enum class BackoffStrategy {
    /**
     * The only strategy; computeBackoffDelay's when must handle any value added here.
     */
    EXPONENTIAL,
}
