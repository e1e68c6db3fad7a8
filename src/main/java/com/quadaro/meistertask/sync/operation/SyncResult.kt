package com.quadaro.meistertask.sync.operation

/**
 * Represents the possible results of a synchronization operation.
 *
 * This sealed interface defines four possible outcomes:
 * - [Success]
 * - [Failed]
 * - [Cancelled]
 * - [Completed]: carries a detailed result
 */
sealed interface SyncResult {
    object Success : SyncResult
    object Failed : SyncResult
    object Cancelled : SyncResult
    /**
     * Completed is the only outcome that carries data; the other three are stateless singleton
     * objects.
     */
    class Completed(
        val result: SyncOperationResult
    ) : SyncResult
}
