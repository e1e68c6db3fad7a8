/*
 * Builds retry settings from the remote sync configuration, and the backoff strategy is always
 * exponential. The constructor is private, so instances come only from fromRemoteConfig.
 */
package com.quadaro.meistertask.sync.retry

import com.quadaro.shared.util.RemoteConfig
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Configuration for retries. Centralises retries.
 */
class RetryConfig private constructor(
    val maxRetries: Int,
    val backoffStrategy: BackoffStrategy,
    val retryDelay: Duration,
    val blockDuration: Duration,
) {
    companion object {
        fun fromRemoteConfig(remoteConfig: RemoteConfig.SyncConfig): RetryConfig {
            // Both remote intervals are read as milliseconds, so a remote value of 500 becomes a
            // 500 ms delay or block duration.
            return RetryConfig(
                maxRetries = remoteConfig.operationMaxRetryCount.toInt(),
                backoffStrategy = BackoffStrategy.EXPONENTIAL,
                retryDelay = remoteConfig.retryDelayInterval.toDuration(DurationUnit.MILLISECONDS),
                blockDuration = remoteConfig.operationRetryBackoffReset.toDuration(DurationUnit.MILLISECONDS),
            )
        }
    }
}
