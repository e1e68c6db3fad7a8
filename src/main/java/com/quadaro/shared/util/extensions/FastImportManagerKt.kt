/*
 * Adapts FastImportManager to coroutines. commitAllSuspend moves commitAll onto the IO dispatcher.
 * importModels turns the callback-based saveModelsAsync into a suspending call: a
 * CompletableDeferred is handed to both callbacks, and the caller suspends until one completes it.
 * Success yields true. Failure is logged and reported, then yields false instead of throwing.
 */
package com.quadaro.shared.util.extensions

import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.shared.util.sync.FastImportManager
import com.raizlabs.android.dbflow.structure.BaseModel
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

object FastImportManagerKt {

    suspend fun FastImportManager.commitAllSuspend() {
        // Keeps the blocking commitAll off the caller's thread, such as the main thread.
        return withContext(Dispatchers.IO) {
            commitAll()
        }
    }

    suspend fun importModels(
        models: List<BaseModel>,
        sendNotification: Boolean,
        useImportFinish: Boolean,
    ): Boolean {
        val deferredContinuation = CompletableDeferred<Boolean>()
        FastImportManager.saveModelsAsync(
            models,
            sendNotification,
            useImportFinish,
            { handleOnSuccess(deferredContinuation, it) },
            { transaction, throwable ->
                handleOnError(deferredContinuation, transaction, throwable)
            },
        )
        // Stays suspended until a callback fires; if neither fires, only cancellation of the
        // caller ends the wait.
        return deferredContinuation.await()
    }

    private fun handleOnSuccess(deferredContinuation: CompletableDeferred<Boolean>, ignored: Transaction) {
        deferredContinuation.complete(true)
    }

    private fun handleOnError(deferredContinuation: CompletableDeferred<Boolean>, ignored: Transaction, throwable: Throwable) {
        Logger.log("Error while commit list async: FastImportManager")
        ErrorReporter.report(throwable)
        // Completing with false rather than exceptionally means callers must check the returned
        // flag.
        deferredContinuation.complete(false)
    }
}
