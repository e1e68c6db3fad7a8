/*
 * Marks a task actionable, records when and by which user, then saves it.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel

import com.quadaro.shared.model.Task
import com.quadaro.shared.util.DateHelper

internal suspend fun TaskDetailViewModel.activateTaskSuspend(taskId: Long?) {
    // A null id means the view model's own task; if no task is found, nothing changes.
    val targetTask = if (taskId == null) task else taskRepository.loadById(taskId)

    targetTask?.apply {
        setStatus(Task.TaskStatus.Actionable)
        statusUpdatedAt = DateHelper.now()
        statusChangeById = currentUser?.remoteId
        save()
    }
}
