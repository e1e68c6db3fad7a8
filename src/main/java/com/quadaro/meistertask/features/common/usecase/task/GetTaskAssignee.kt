/*
 * Finds the person assigned to a task by loading the task, reading its assignee id and then
 * loading that person. It returns null when the task or the assignee id is missing.
 */
package com.quadaro.meistertask.features.common.usecase.task

import com.quadaro.shared.model.Person
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.TaskRepository
import javax.inject.Inject

class GetTaskAssignee @Inject constructor(
    private val taskRepository: TaskRepository,
    private val personRepository: PersonRepository
) : GetTaskAssigneeUseCase, GetTaskAssignee2 {
    override suspend fun getAssignee(taskId: Long): Person? {
        val task = taskRepository.loadById(taskId) ?: return null
        val assigneeId = task.assigneeID ?: return null
        return personRepository.loadById(assigneeId)
    }

    companion object {
        /**
         * Builds an instance from the shared repository instances, for callers that do not use
         * injection.
         */
        fun getInstance(): GetTaskAssignee = GetTaskAssignee(
            TaskRepository.instance,
            PersonRepository.getInstance()
        )
    }
}
