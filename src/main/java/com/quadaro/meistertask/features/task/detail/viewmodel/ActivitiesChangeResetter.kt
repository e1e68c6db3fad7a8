package com.quadaro.meistertask.features.task.detail.viewmodel

internal class ActivitiesChangeResetter(
    private val model: TaskDetailViewModel
) {

    /**
     * Whenever the number of activities change clean out the loaded activities
     */
    suspend operator fun invoke(newSize: Int) {
        // newSize is not used; every reported change clears the loaded activities.
        model.resetTaskActivities()
    }
}
