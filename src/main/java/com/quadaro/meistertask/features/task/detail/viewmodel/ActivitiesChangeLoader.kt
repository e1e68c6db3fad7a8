package com.quadaro.meistertask.features.task.detail.viewmodel

internal class ActivitiesChangeLoader(
    private val model: TaskDetailViewModel
) {

    /**
     * Whenever the number of activities change reload the task activities
     */
    suspend operator fun invoke(newSize: Int) {
        // newSize is not used; every reported change reloads the activities.
        model.loadTaskActivities()
    }
}
