/*
 * Holds a project's activity list as LiveData for the screen, built by turning ActivityRepository
 * records into ActivityModel items. Creating it starts a sync through ActivitiesManager with this
 * object as listener, publishes what is already stored, and re-syncs on each Task or Project
 * change notification. A sync that reports an updated list triggers another local load.
 */
package com.quadaro.meistertask.features.project.info.activities.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.model.ActivityModel
import com.quadaro.shared.model.Activity
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Task
import com.quadaro.shared.mvvm.base.BaseViewModel2
import com.quadaro.shared.repository.ActivityRepository
import com.quadaro.shared.util.ActivitiesManager
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The repository defaults to the shared instance, and passing another one changes where the list
 * is read from.
 */
class ProjectActivitiesViewModel(
    savedInstanceState: Bundle?,
    val projectId: Long,
    private val activityRepository: ActivityRepository = ActivityRepository.getInstance()
) : BaseViewModel2<Activity>(savedInstanceState = savedInstanceState), ActivitiesManager.ActivitiesListener {

    private val activitiesLiveData = MutableLiveData<List<ActivityModel>>()

    val activities: LiveData<List<ActivityModel>> = activitiesLiveData

    private var observeJob: Job? = null

    /**
     * The local load does not wait for the sync: it publishes stored data at once, and
     * onActivitiesUpdated loads again if the sync changes that data.
     */
    init {
        fetchActivities()
        loadActivities()
        observeChanges()
    }

    private fun observeChanges() {
        // Cancelling first keeps a single collector running if this method is called again.
        observeJob?.cancel()
        observeJob = viewModelScope.launch {
            // collectLatest cancels the previous block when a new emission arrives, but the block
            // only launches a separate sync coroutine, so earlier syncs keep running.
            FlowModelChangeNotificationCenter.instance.flowForClasses(Task::class, Project::class).collectLatest {
                fetchActivities()
            }
        }
    }

    private fun fetchActivities() = viewModelScope.launch {
        val context = getSafeContext()
        ActivitiesManager.syncActivities(context, projectId, this@ProjectActivitiesViewModel)
    }

    fun loadActivities() = viewModelScope.launch {
        // Each stored Activity becomes an ActivityModel with false as the third argument, and a
        // project with no stored activities publishes an empty list.
        val projectActivities = activityRepository.getActivitiesForProject(projectId).map { activity ->
            val context = getSafeContext()
            ActivityModel.create(context, activity, false)
        }

        // Setting value directly is allowed because viewModelScope runs on the main dispatcher.
        activitiesLiveData.value = projectActivities
    }

    override fun onActivitiesUpdated(isListUpdated: Boolean) {
        if (isListUpdated) {
            loadActivities()
        }
    }

    /**
     * A failed sync leaves the published list as it is.
     */
    override fun onActivitiesFetchFailed() {}

    private fun getSafeContext() = Meistertask.appContext
}
