/*
 * Pushes locally recorded changes to the changes endpoint and commits the changes the server sends
 * back. execute runs fetch, validate, push, save and apply in that order. Subclasses choose which
 * changes to fetch, how to build the JSON payload and how to apply the mutation response. The
 * error and null-body hooks can be overridden and return Failed by default.
 */
package com.quadaro.meistertask.sync.operation.mutation

import android.content.Context
import com.google.gson.JsonParser
import com.quadaro.meistertask.sync.operation.Input
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.util.extensions.throwIfHttpError
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.shared.model.LocalChange
import com.quadaro.shared.network.model.SyncResponse
import com.quadaro.shared.service.Sync
import com.quadaro.shared.util.extensions.FastImportManagerKt
import com.quadaro.shared.util.sync.FastImportManager
import endpoints.ChangesEndpoint
import graphql.MutationResponse
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import logging.Logger

public abstract class PushChangesSyncOperation(
    context: Context,
    private val changesEndpoint: ChangesEndpoint,
) : Sync(context), SyncOperation {

    /**
     * Any Exception other than cancellation from fetching, pushing, parsing or saving is logged, reported and returned as
     * Failed instead of propagating.
     */
    override suspend fun execute(): SyncOperationResult {
        try {
            // A mutable copy is the single list passed to validation, the push, the save and the
            // apply step.
            val localChanges = fetchLocalChanges().toMutableList()
            validateLocalChanges(localChanges)

            val pushChangesResponse = pushLocalChanges(localChanges)
            // An HTTP error raised here is caught below and becomes Failed, so the body is never
            // read.
            pushChangesResponse.throwIfHttpError()

            val mutationResponse = pushChangesResponse.body()

            // Errors are checked before null: a body with errors is saved and then handed to
            // onMutationErrors, while a null body goes only to onNullResponse.
            if (mutationResponse?.hasErrors() == true) {
                // Changes are saved even when the response reports errors
                saveChanges(localChanges, mutationResponse)
                return onMutationErrors(mutationResponse)
            } else if (mutationResponse == null) {
                return onNullResponse(pushChangesResponse)
            }

            val hasSavedChanges = saveChanges(localChanges, mutationResponse)

            // The apply step runs only when the commit succeeded.
            if (!hasSavedChanges) {
                return SyncOperationResult.Failed()
            }

            return applyMutationResponse(localChanges, mutationResponse)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error("Exception was thrown during ${this::class.java.simpleName}", e)
            ErrorReporter.report(e)
            return SyncOperationResult.Failed()
        }
    }

    protected open suspend fun onMutationErrors(mutationResponse: MutationResponse): SyncOperationResult {
        Logger.debug("GraphQL MutationResponse contains errors!: $mutationResponse")
        return SyncOperationResult.Failed()
    }

    protected open suspend fun onNullResponse(retrofitResponse: Response<MutationResponse>): SyncOperationResult {
        Logger.error("Response is null! Error has occurred during sending of mutations %s", retrofitResponse.errorBody()?.string())
        return SyncOperationResult.Failed()
    }

    private suspend fun pushLocalChanges(localChanges: List<LocalChange>): Response<MutationResponse> {
        val data = buildPayload(localChanges)

        // The payload's json string is sent as an application/json request body.
        return changesEndpoint.pushChanges(
            data.json.toRequestBody("application/json".toMediaTypeOrNull())
        )
    }

    private suspend fun saveChanges(localChanges: List<LocalChange>, changesResponse: MutationResponse): Boolean {
        // Each returned change is re-parsed from its string form into a Gson JsonObject.
        val updates = changesResponse.changes.map {
            JsonParser.parseString(it.toString()).asJsonObject
        }

        // A response with no changes counts as success, so execute still reaches
        // applyMutationResponse.
        if (updates.isEmpty()) {
            Logger.debug("No change response to handle: $changesResponse")
            return true
        }
        val response = SyncResponse(emptyList(), updates, 0.0)
        val fastImportManager = FastImportManager()
        val success = commitChanges(response, localChanges, false, fastImportManager)
        // All imports queued in the manager are committed after commitChanges returns, whatever
        // its result.
        with(FastImportManagerKt) { fastImportManager.commitAllSuspend() }
        return success
    }

    /**
     * Supplies the list that execute validates, pushes and later saves.
     */
    public abstract suspend fun fetchLocalChanges(): List<LocalChange>

    /**
     * The returned Input's json string becomes the request body.
     */
    public abstract suspend fun buildPayload(localChanges: List<LocalChange>): Input

    /**
     * Called only after a non-null, error-free response whose changes were saved.
     */
    protected abstract suspend fun applyMutationResponse(
        localChanges: List<LocalChange>,
        response: MutationResponse,
    ): SyncOperationResult
}
