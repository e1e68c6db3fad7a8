/*
 * Runs one sync operation that loads task tiles for ids read from onboarding preferences. execute
 * reads the ids, sends TaskTilesForIdsQuery, then returns Failed when the response has GraphQL
 * errors, SuccessWithData with the mapped tile models when tasks came back, or plain Success when
 * none did.
 */
package com.quadaro.meistertask.sync.operation.search

import app.tasks.TaskTilesForIdsQuery
import com.apollographql.apollo.ApolloClient
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.util.extensions.executeOperation
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.util.OnboardingPreferences
import javax.inject.Inject
import mapper.toMyTaskTileModel
import logging.Logger

/**
 * Fetches the tasks whose ids are stored in [OnboardingPreferences] and returns them as task models.
 */
class RecentTasksSyncOperation @Inject constructor(
    private val apolloClient: ApolloClient,
    private val setting: OnboardingPreferences
): SyncOperation {

    /**
     * The key is a fixed object, so every instance of this operation carries the same key.
     */
    override val key: OperationBuilder<*> get() = OperationBuilder.RecentTasksBuilder

    override val isRetryable: Boolean get() = super.isRetryable


    override suspend fun execute(): SyncOperationResult {
        val recentTaskIDs = setting.getCompletedStepIds().map { it.toInt() }
        val response = apolloClient
                    .query(TaskTilesForIdsQuery(recentTaskIDs))
                    .executeOperation()

        // Errors are checked before data, so a response carrying both partial data and errors is
        // reported as Failed.
        if (response.hasErrors()) {
            Logger.instance.log("Error occurred when fetching recent tasks: ${response.errors}")
            return SyncOperationResult.Failed(response.errors.toString())
        }

        val tasks = response.data?.findTasks
        // A null findTasks and an empty list both end in plain Success without data.
        return if (!tasks.isNullOrEmpty()) {
            return SyncOperationResult.SuccessWithData(data = tasks.map {
                it.toMyTaskTileModel(BaseMeisterModel.gsonConverter, false)
            })
        } else {
            Logger.instance.log("Empty result from fetching recent task")
            SyncOperationResult.Success()
        }
    }

    override fun toString() = "[${RecentTasksSyncOperation::class.simpleName}]"
}
