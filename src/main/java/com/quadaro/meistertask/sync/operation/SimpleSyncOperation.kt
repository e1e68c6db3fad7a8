/*
 * Wraps a suspend block as a sync operation named and keyed by a string. execute runs the block
 * and then drops it, so later runs return Success without doing any work. If the block throws, it
 * is kept for a retry, and the exception is logged, reported and returned as Failed.
 */
package com.quadaro.meistertask.sync.operation

import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meisterkit.utils.ErrorReporter
import logging.Logger

open class SimpleSyncOperation(private val name: String, operation: suspend () -> Unit) :
    SyncOperation {
    // Cleared after a successful run so the block is not executed again
    private var operation: (suspend () -> Unit)? = operation

    override suspend fun execute() = try {
        operation?.invoke()
        operation = null
        SyncOperationResult.Success()
    } catch (exception: Exception) {
        Logger.instance.error("SimpleSyncOperation $name has failed : $exception")
        ErrorReporter.report(exception)
        SyncOperationResult.Failed()
    }

    /**
     * A new builder is created on each access, carrying only the name.
     */
    override val key: OperationBuilder<*> get() = OperationBuilder.SimpleOperationBuilder(name)

    override fun toString() = "[SimpleSyncOperation-$name]"
}
