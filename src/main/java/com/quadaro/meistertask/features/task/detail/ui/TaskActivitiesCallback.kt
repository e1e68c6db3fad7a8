/*
 * Handles the results of activity-list fetches for the task detail screen.
 */
package com.quadaro.meistertask.features.task.detail.ui

import com.quadaro.shared.util.ActivitiesManager

class TaskActivitiesCallback(private val fragment: TaskDetailFragment) : ActivitiesManager.ActivitiesListener {
    override fun onActivitiesUpdated(isListUpdated: Boolean) {
        // When the list is updated, the view model's activities are reset. Otherwise loading is
        // hidden and marked as having reached the end.
        if (isListUpdated) {
            fragment.viewModel.resetTaskActivities()
        } else {
            TaskDetailFragment.hideActivitiesLoading(fragment)
            TaskDetailFragment.setActivitiesLoading(fragment, reachEnd = true)
        }
    }

    /**
     * On failure, only the loading indicator is hidden and the failure is logged. The reach-end
     * state is not set.
     */
    override fun onActivitiesFetchFailed() {
        TaskDetailFragment.hideActivitiesLoading(fragment)
        logging.Logger.log("activities fetch for task page failed")
    }
}
