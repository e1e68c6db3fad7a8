/*
 * Marks a task completed, records the time and user of the change, saves it, then reports a rating
 * trigger.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel

import com.quadaro.shared.model.Task
import com.quadaro.shared.util.DateHelper

internal suspend fun TaskDetailViewModel.completeTaskSuspend(taskId: Long?) {
    val targetTask = if (taskId == null) task else taskRepository.loadById(taskId)
    targetTask?.apply {
        setStatus(Task.TaskStatus.Completed)
        statusUpdatedAt = DateHelper.now()
        statusChangeById = currentUser?.remoteId
        save()

        // Only reached when a task was found.
        trackRatingTrigger()
    }
}
