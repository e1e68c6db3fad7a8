/*
 * Runs one search request against the server as a sync job and turns the outcome into a Status.
 * execute calls sendSearchRequest, returns early on any non-success status or missing body, then
 * passes the response to handleResponse with a LogBuffer that is closed afterwards. Any exception
 * on this path is logged, reported and mapped to FAILED.
 */
package com.quadaro.shared.service

import android.content.Context
import bc.SearchApi
import com.quadaro.shared.network.ApiClient
import com.quadaro.shared.network.model.SearchRequest
import com.quadaro.shared.network.model.SyncResponse
import gc.LogBuffer
import pf.Logger
import w9.ErrorReporter
import java.io.IOException

class SearchSync(context: Context, private val searchRequest: SearchRequest) : Sync(context) {

    override suspend fun execute(): Status {
        Logger.tree.debug("Start SearchSync $searchRequest")
        try {
            // sendSearchRequest already maps HTTP errors and IOExceptions to FAILED_NETWORK, so
            // that status is returned unchanged here.
            val (status, response) = sendSearchRequest(context, searchRequest)
            if (status != Status.SUCCESS) {
                return status
            }
            // A successful call can still yield a null body, which counts as FAILED rather than a
            // network failure.
            if (response == null) { return Status.FAILED }
            val logBuffer = LogBuffer()
            try {
                Logger.tree.debug("Got Search-$response")
            } catch (e: OutOfMemoryError) {
                System.gc()
                Logger.tree.debug("SearchSync log was too big!")
            }
            val success = try {
                handleResponse(response, null, false, logBuffer)
            } finally {
                logBuffer.close()
            }
            return if (success) Status.SUCCESS else Status.FAILED
        } catch (e: Exception) {
            Logger.tree.error("SearchSync something went wrong ${e.message}")
            ErrorReporter.report(e)
            return Status.FAILED
        }
    }

    /**
     * Sends the search request and returns the sync status together with the response body, if any.
     *
     * @param context Application Context
     * @return the sync status and the received SyncResponse, or null on failure.
     */
    private fun sendSearchRequest(
        context: Context,
        request: SearchRequest
    ): Pair<Status, SyncResponse?> {
        val service = ApiClient.service(context, SearchApi::class.java)
        val call = service.search(request.toJsonString())
        return try {
            // The call runs synchronously and blocks the current thread until the response
            // arrives.
            val execute = call.execute()
            if (execute.isSuccessful) {
                val syncResponse = execute.body()
                Pair(Status.SUCCESS, syncResponse)
            } else {
                val errorBody = execute.errorBody()
                val headers = execute.headers()
                val raw = execute.raw()
                Logger.tree.warn(
                    "Sync failed %s. RespCode: %s Headers: %s",
                    errorBody?.string() ?: "No error body",
                    raw.code(),
                    headers.toString()
                )
                Pair(Status.FAILED_NETWORK, null)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Pair(Status.FAILED_NETWORK, null)
        }
    }
}
