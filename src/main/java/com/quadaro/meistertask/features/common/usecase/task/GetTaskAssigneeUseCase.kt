package com.quadaro.meistertask.features.common.usecase.task

import com.quadaro.shared.model.Person

/** Finds the person a task is assigned to (GetTaskAssignee, the task detail screen). */
interface GetTaskAssigneeUseCase {
    suspend fun getAssignee(taskId: Long): Person?
}
