/*
 * Runs the preferences sync as a WorkManager coroutine job.
 */
package com.quadaro.meistertask.sync.operation.preferences

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Sync operation work. This is to sync user's preferences.
 */
class PreferencesSyncOperationWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted private val params: WorkerParameters,
    private val preferencesSyncOperation: PreferencesSyncOperation
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // The SyncOperationResult is discarded, so even a Failed result reports success; an
        // exception from execute still propagates.
        preferencesSyncOperation.execute()
        return Result.success()
    }
}
