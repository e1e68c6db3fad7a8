/*
 * Sends the chosen recent project IDs to the backend and then stores the list the server returns
 * in UserSettings. The factory supplies the IDs, and Dagger injects the client and settings. Every
 * outcome, including thrown errors, is reported as a SyncOperationResult.
 */
package com.quadaro.meistertask.sync.operation.recentProjects

import com.apollographql.apollo.ApolloClient
import com.quadaro.meistertask.sync.engine.SyncEngineRequests
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.shared.util.UserSettings
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import graphql.SetRecentProjectsMutation

/**
 * SetRecentProjectSyncOperation is responsible for setting the list of recent projects in the backend.
 *
 * Executes the `SetRecentProjectsMutation` on the backend and manages local updates.
 */
class SetRecentProjectSyncOperation @AssistedInject constructor(
    @Assisted private val projectIds: List<Long>,
    private val apolloClient: ApolloClient,
    private val sharedSettings: UserSettings,
) : SyncOperation {

    @AssistedFactory
    interface Factory {
        /**
         * The single projectId parameter carries the whole list of IDs.
         */
        fun create(projectId: List<Long>): SetRecentProjectSyncOperation
    }

    private suspend fun updateRecentProjects(recentProjectIds: List<Long>) {
        sharedSettings.setRecentProjectIds(recentProjectIds)
    }

    override suspend fun execute(): SyncOperationResult {
        // Converts the IDs to Int and removes duplicates while keeping the first-seen order, so
        // [5, 5, 7] is sent as [5, 7].
        val ids = projectIds.map { it.toInt() }.distinct()
        return try {
            val response = apolloClient.mutation(SetRecentProjectsMutation(ids)).execute()
            // If the response reports GraphQL errors, the operation returns early and the local
            // settings are left unchanged.
            if (response.hasErrors()) {
                return SyncOperationResult.Failed(response.errors.toString())
            }
            // Stores the server's list rather than the one that was sent; if recentProjects or its
            // IDs are null, nothing is stored but the result is still Success.
            response.dataOrThrow().recentProjects?.projectIds?.let { updateRecentProjects(it.map { id -> id.toLong() }) }

            SyncOperationResult.Success()
        } catch (error: Throwable) {
            // Any thrown error is reported as Failed, with an empty message when it has none.
            SyncOperationResult.Failed(error.message.orEmpty())
        }
    }

    /**
     * The key is built from the original Long list, before the conversion and deduplication.
     */
    override val syncKey: SyncEngineRequests<*>
        get() = SyncEngineRequests.SetRecentProjects(projectIds)
}
