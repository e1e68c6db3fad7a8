package com.quadaro.shared.util

import android.content.Context
import com.quadaro.shared.model.Activity
import com.quadaro.shared.model.Task
import com.quadaro.shared.network.ApiClient
import com.quadaro.shared.network.endpoint.ActivitiesEndpoint
import com.quadaro.shared.repository.ActivityRepository
import com.quadaro.shared.util.extensions.FastImportManagerKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Loads the activities (events) of a task or a project from the server page by page, older than
 * those stored, and stores them.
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
            activities.isNotEmpty() && importWithVotes(activities)
        } catch (exception: Exception) {
            Logger.log("activities fetch for task ${task.remoteId} failed: $exception")
            null
        }
    }

    /** Same as the other form, reporting to the listener. */
    suspend fun fetchActivities(context: Context, task: Task, listener: ActivitiesListener) {
        report(fetchActivities(context, task), listener)
    }

    /**
     * The project form: the newest page of the project's activities, or ([older]) the page older
     * than the project's stored ones; they are stored as the project's. Same results as the task form.
     */
    private suspend fun fetchProjectActivities(context: Context, projectId: Long, older: Boolean): Boolean? = withContext(Dispatchers.IO) {
        val parameters = HashMap<String, String>()
        parameters["project_id"] = projectId.toString()
        val oldestTimestamp = if (older) ActivityRepository.getInstance().findActivityTimestamp(projectId, isForProject = true) else 0.0
        if (oldestTimestamp > 0.0) {
            parameters["before"] = oldestTimestamp.toString()
        }
        try {
            val response = ApiClient.getService(context, ActivitiesEndpoint::class.java).getActivities(parameters).execute()
            val activities = response.body()?.activities
            if (!response.isSuccessful || activities == null) {
                return@withContext null
            }
            activities.forEach { it.forProject = true }
            activities.isNotEmpty() && importWithVotes(activities)
        } catch (exception: Exception) {
            Logger.log("activities fetch for project $projectId failed: $exception")
            null
        }
    }

    /** Stores the project's newest activities, reporting to the listener. */
    suspend fun syncActivities(context: Context, projectId: Long, listener: ActivitiesListener) {
        report(fetchProjectActivities(context, projectId, older = false), listener)
    }

    /** Starts loading the project's activities older than the stored ones, reporting to the callback. */
    fun fetchActivities(context: Context, projectId: Long, fetchCallback: ActivitiesListener) {
        CoroutineScope(Dispatchers.Main).launch {
            report(fetchProjectActivities(context, projectId, older = true), fetchCallback)
        }
    }

    /**
     * Stores the activities, then the votes each one came with; a vote's import recounts its
     * activity's votes.
     */
    private suspend fun importWithVotes(activities: List<Activity>): Boolean =
        FastImportManagerKt.importModels(activities, true, false) &&
            FastImportManagerKt.importModels(activities.flatMap { it.votes.orEmpty() }, true, true)

    private suspend fun report(isListUpdated: Boolean?, listener: ActivitiesListener) {
        withContext(Dispatchers.Main) {
            if (isListUpdated == null) listener.onActivitiesFetchFailed() else listener.onActivitiesUpdated(isListUpdated)
        }
    }
}
