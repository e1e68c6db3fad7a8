package com.quadaro.shared.util

import android.content.Context
import com.quadaro.shared.model.Task
import com.quadaro.shared.network.ApiClient
import com.quadaro.shared.network.endpoint.ActivitiesEndpoint
import com.quadaro.shared.repository.ActivityRepository
import com.quadaro.shared.util.extensions.FastImportManagerKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Loads the activities (events) of a task from the server page by page, older than those stored,
 * and stores them.
 */
object ActivitiesManager {

    interface ActivitiesListener {
        fun onActivitiesUpdated(isListUpdated: Boolean)
        fun onActivitiesFetchFailed()
    }

    /**
     * True when new activities were stored, false when the server had none older than the stored
     * ones, null when the request failed.
     */
    suspend fun fetchActivities(context: Context, task: Task): Boolean? = withContext(Dispatchers.IO) {
        val parameters = HashMap<String, String>()
        parameters["task_id"] = task.remoteId.toString()
        // 0.0 means nothing is stored yet, so the newest page is asked for.
        val oldestTimestamp = ActivityRepository.getInstance().findActivityTimestamp(task.remoteId)
        if (oldestTimestamp > 0.0) {
            parameters["before"] = oldestTimestamp.toString()
        }
        try {
            val response = ApiClient.getService(context, ActivitiesEndpoint::class.java).getActivities(parameters).execute()
            val activities = response.body()?.activities
            if (!response.isSuccessful || activities == null) {
                return@withContext null
            }
            activities.isNotEmpty() && FastImportManagerKt.importModels(activities, true, false)
        } catch (exception: Exception) {
            Logger.log("activities fetch for task ${task.remoteId} failed: $exception")
            null
        }
    }

    /** Same as the other form, reporting to the listener. */
    suspend fun fetchActivities(context: Context, task: Task, listener: ActivitiesListener) {
        val isListUpdated = fetchActivities(context, task)
        withContext(Dispatchers.Main) {
            if (isListUpdated == null) listener.onActivitiesFetchFailed() else listener.onActivitiesUpdated(isListUpdated)
        }
    }
}
