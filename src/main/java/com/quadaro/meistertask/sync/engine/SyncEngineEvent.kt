package com.quadaro.meistertask.sync.engine

import com.quadaro.meistertask.sync.operation.SyncOperationResult

/**
 * An operation builder together with the result of its operation.
 */
data class SyncEngineEvent(val operationBuilder: OperationBuilder<*>, val result: SyncOperationResult)
