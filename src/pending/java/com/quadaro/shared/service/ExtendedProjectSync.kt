/*
 * Fetches extra data for one project over the network and writes it into local storage. execute
 * asks getSyncResponse for a (Status, SyncResponse) pair and stops early on any non-success
 * result. getSyncResponse picks an endpoint call by sync type, runs it, and turns HTTP errors or
 * I/O failures into FAILED_NETWORK. A successful response then commits its changes through one
 * FastImportManager, whose commitAll runs afterwards.
 */
package com.quadaro.shared.service

import android.content.Context

import com.quadaro.shared.network.ApiClient
import com.quadaro.shared.network.endpoint.SyncEndpoint
import com.quadaro.shared.network.model.SyncResponse
import com.quadaro.shared.util.FastImportManager

import java.io.IOException

import retrofit2.Call

import timber.log.Timber

/**
 * Sync that fetches extended project data, such as archived tasks, for a single project.
 */
class ExtendedProjectSync(context: Context, val mProjectId: Long, val mType: SyncService.ExtendedProjectSyncType) : Sync(context) {
    public override fun execute(): Status {
        Timber.d("Start ProjectSync")

        val (status, syncResponse) = getSyncResponse(mContext, mProjectId, mType)

        // A SUCCESS status with a null body, such as an empty HTTP body, still counts as FAILED.
        if (status != Status.SUCCESS) {
            return status
        } else if (syncResponse == null) {
            return Status.FAILED
        }

        val manager = FastImportManager()
        Timber.d("Got SyncResponse %s", syncResponse)

        val success = syncResponse.commitChanges(null, false, manager)
        // commitAll runs even when commitChanges returns false; only the returned status reflects
        // that result.
        manager.commitAll()

        return if (success) Status.SUCCESS else Status.FAILED
    }

    private fun getSyncResponse(
        context: Context,
        projectId: Long,
        type: SyncService.ExtendedProjectSyncType,
    ): Pair<Status, SyncResponse?> {
        var apiCall: Call<SyncResponse>? = null
        // Only archivedTasks builds a call; any other type leaves apiCall null and yields FAILED,
        // not FAILED_NETWORK.
        when (type) {
            SyncService.ExtendedProjectSyncType.archivedTasks -> {
                val service = ApiClient.createService(context, SyncEndpoint::class.java)
                apiCall = service.getArchivedTasks(projectId)
            }
            else -> {
            }
        }

        if (apiCall == null) {
            return Pair(Status.FAILED, null)
        }

        try {
            // Retrofit's execute blocks the calling thread until the response arrives.
            val response = apiCall.execute()
            if (response.isSuccessful) {
                return Pair(Status.SUCCESS, response.body())
            } else {
                val errorBody = response.errorBody()
                val headers = response.headers()
                Timber.e("Sync failed %s. Headers: %s", if (errorBody == null) "No error body" else errorBody.string(), if (headers == null) "No Headers" else headers.toString())
                return Pair(Status.FAILED_NETWORK, null)
            }
        } catch (ie: IOException) {
            ie.printStackTrace()
            return Pair(Status.FAILED_NETWORK, null)
        }
    }
}
