/*
 * Runs one targeted sync request against the sync API and passes the response to the sync handling
 * inherited from Sync. An ExtendedSyncType names the target (a project, a token or a task).
 * toWorkData packs it into WorkManager Data and fromWorkData rebuilds it, so both must keep the
 * same keys and type ids. execute calls requestSync, then handleSyncResponse, then flushes a
 * SyncLogger.
 */
package com.quadaro.shared.service

import android.content.Context
import androidx.work.Data
import api.SyncApi
import com.quadaro.shared.network.ApiClient
import com.quadaro.shared.network.model.SyncResponse
import crashreporting.CrashReporter
import logging.Logger
import synclog.SyncLogger
import java.io.IOException

class ExtendedSync(
    context: Context,
    private val syncType: ExtendedSyncType,
) : Sync(context) {
    // typeId is the value stored under the type key of the work data
    sealed class ExtendedSyncType(private val typeId: Int) {
        class ProjectSyncType(val projectId: Long) : ExtendedSyncType(0)
        class TokenSyncType(val token: String) : ExtendedSyncType(1)
        /**
         * The ids are 0, 1 and 3. A new subtype also needs a branch in fromWorkData, or it decodes
         * to null.
         */
        class TaskSyncType(val taskId: Long) : ExtendedSyncType(3)

        companion object Factory {
            /**
             * Missing keys fall back to -1, -1L or an empty token, so type 0 without a project id
             * yields ProjectSyncType(-1). An unknown or absent type returns null.
             */
            fun fromWorkData(data: Data): ExtendedSyncType? {
                val type = data.getInt("com.quadaro.sharedKEY_EXTENDED_SYNC_TYPE", -1)
                val projectId = data.getLong("com.quadaro.sharedKEY_EXTENDED_SYNC_PROJECT_ID", -1L)
                val token = data.getString("com.quadaro.sharedKEY_EXTENDED_SYNC_TOKEN").orEmpty()
                val taskId = data.getLong("com.quadaro.sharedKEY_EXTENDED_SYNC_TASK_ID", -1L)

                return when (type) {
                    0 -> ProjectSyncType(projectId)
                    1 -> TokenSyncType(token)
                    3 -> TaskSyncType(taskId)
                    else -> null
                }
            }
        }

        fun toWorkData(): Data = Data.Builder().apply {
            // The action entry tags the Data as an extended sync, and fromWorkData does not read
            // it back.
            putString("com.quadaro.shared.SyncService.ACTION", "com.quadaro.shared.SyncService.EXTENDED_SYNC")
            putInt("com.quadaro.sharedKEY_EXTENDED_SYNC_TYPE", typeId)

            when (this@ExtendedSyncType) {
                is ProjectSyncType -> putLong("com.quadaro.sharedKEY_EXTENDED_SYNC_PROJECT_ID", projectId)
                is TokenSyncType -> putString("com.quadaro.sharedKEY_EXTENDED_SYNC_TOKEN", token)
                is TaskSyncType -> putLong("com.quadaro.sharedKEY_EXTENDED_SYNC_TASK_ID", taskId)
            }
        }.build()
    }

    private fun requestSync(
        context: Context,
        type: ExtendedSyncType,
    ): Pair<Status, SyncResponse?> {
        // This only builds the call, and each branch creates its own service through ApiClient.
        // Nothing is sent until execute().
        val requester = when (type) {
            is ExtendedSyncType.ProjectSyncType -> ApiClient.createService(context, SyncApi::class.java).syncProject(type.projectId)
            is ExtendedSyncType.TokenSyncType -> ApiClient.createService(context, SyncApi::class.java).syncToken(type.token)
            is ExtendedSyncType.TaskSyncType -> ApiClient.createService(context, SyncApi::class.java).syncTask(type.taskId)
        }

        return try {
            val response = requester.execute()
            // A non-2xx reply logs the error body and headers and maps to FAILED_NETWORK, the same
            // status an IOException gives.
            if (response.isSuccessful) {
                Pair(Status.SUCCESS, response.body())
            } else {
                Logger.instance.error(
                    "Sync failed %s. Headers: %s",
                    response.errorBody()?.string() ?: "No error body",
                    response.headers().toString()
                )
                Pair(Status.FAILED_NETWORK, null)
            }
        } catch (exception: IOException) {
            exception.printStackTrace()
            Pair(Status.FAILED_NETWORK, null)
        }
    }

    override suspend fun execute(): Status {
        Logger.instance.debug("Start ExtendedSync")

        return try {
            val (requestStatus, response) = requestSync(context, syncType)
            // Network failures pass through unchanged, while a successful reply with no body
            // becomes FAILED.
            if (requestStatus != Status.SUCCESS) return requestStatus
            if (response == null) return Status.FAILED

            val logger = SyncLogger()
            try {
                Logger.instance.debug("Got Extended-$response")
            } catch (e: OutOfMemoryError) {
                System.gc()
                Logger.instance.debug("ExtendedSync log was too big!")
            }

            val success = handleSyncResponse(response, null, false, logger)
            logger.flush()

            if (success) Status.SUCCESS else Status.FAILED
        } catch (e: Exception) {
            Logger.instance.warn("ExtendedSync something went wrong ${e.message}")
            CrashReporter.report(e)
            Status.FAILED
        }
    }
}
