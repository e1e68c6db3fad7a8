/*
 * Loads the current task's work intervals by its remote id, or returns an empty list when there is
 * no task.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel

import com.quadaro.shared.model.WorkInterval

internal suspend fun TaskDetailViewModel.listOfTaskWorkIntervals(): List<WorkInterval> {
    return task?.let {
        return workIntervalRepo.loadAllByTask(it.remoteId)
    } ?: emptyList()
}
