package com.quadaro.meistertask.sync.operation

import com.quadaro.meistertask.sync.engine.OperationBuilder

/**
 * An operation on our data model that might not be run immediately.
 */
interface SyncOperation {
    /**
     * The unique key under which this operation can be saved. Serves also as descriptor.
     *
     * @return a unique identifier for this sync operation
     */
    val key: OperationBuilder<*>

    /**
     * Executes the operation.
     *
     * @return the result of the operation based on its state and the success of the process.
     */
    suspend fun execute(): SyncOperationResult

    /**
     * Should return whether or not the sync operation can be retried.
     *
     * @return regarding weather this operation can be retried
     */
    val isRetryable: Boolean get() = true
}
