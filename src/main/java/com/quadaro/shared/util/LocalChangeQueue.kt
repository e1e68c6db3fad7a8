package com.quadaro.shared.util

import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.shared.model.LocalChange
import com.quadaro.shared.service.SyncService
import com.raizlabs.android.dbflow.config.FlowManager
import db.config.AppDatabase

/**
 * Queue of local changes that are saved together in one transaction.
 */
class LocalChangeQueue {
    /**
     * Entries are kept after sync. Nothing in this class removes them.
     */
    private val pendingChanges = mutableListOf<LocalChange>()

    /**
     * Adds a local change to the queue.
     *
     * @param localChange The local change to add to the queue.
     * @return `true` if the local change was added to the queue, `false` otherwise.
     */
    fun addChange(localChange: LocalChange?): Boolean {
        if (localChange == null)
            return false

        return pendingChanges.add(localChange)
    }

    /**
     * Saves the queued local changes to the storage.
     *
     * @param onSuccess Callback to be invoked after the changes were saved.
     * @param onError Callback to be invoked in case of an error while saving.
     * @param startSync Indicates whether to start synchronization after processing the changes.
     */
    fun sync(
        onSuccess: (() -> Unit)? = null,
        onError: (() -> Unit)? = null,
        startSync: Boolean = true
    ) {
        // All queued changes are saved in one asynchronous transaction, so sync returns before
        // anything is saved.
        FlowManager.getDatabase(AppDatabase::class.java)
            .beginTransactionAsync {
                pendingChanges.forEach { change ->
                    change.save(it)
                }
            }
            .success {
                onSuccess?.invoke()
                // A sync is requested only after the transaction succeeded.
                if (startSync)
                    SyncService.requestSync()
            }
            .error { _, exception ->
                onError?.invoke()
                // onError is invoked before the exception is reported.
                ErrorReporter.report(exception)
            }
            .build()
            .execute()
    }
}
