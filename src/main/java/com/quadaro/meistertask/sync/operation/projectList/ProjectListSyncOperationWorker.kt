/*
 * Runs a ProjectListSyncOperation as a WorkManager CoroutineWorker and converts its outcome into a
 * work Result.
 */
package com.quadaro.meistertask.sync.operation.projectList

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.quadaro.meistertask.sync.operation.SyncOperationResult

class ProjectListSyncOperationWorker(
    private val appContext: Context,
    private val params: WorkerParameters,
    private val projectListSyncOperation: ProjectListSyncOperation
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        val syncOperationResult = projectListSyncOperation.execute()
        // Only SyncOperationResult.Success maps to success; every other result becomes failure,
        // which WorkManager treats as final rather than scheduling a retry.
        return when (syncOperationResult) {
            is SyncOperationResult.Success -> {
                Result.success()
            }
            else -> {
                Result.failure()
            }
        }
    }
}
