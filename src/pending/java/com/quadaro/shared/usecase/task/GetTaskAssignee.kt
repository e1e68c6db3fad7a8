/*
 * Resolves the person assigned to a task by loading the task, then loading the person by its
 * assigneeId.
 */
package com.quadaro.shared.usecase.task

import com.quadaro.shared.model.Person
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.TaskRepository
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import app.registry.AppScope

@ContributesBinding(AppScope::class)
class GetTaskAssignee @Inject constructor(
    private val taskRepository: TaskRepository,
    private val personRepository: PersonRepository
) : GetTaskAssigneeUseCase {

    /**
     * Yields null when the task is missing or has no assignee.
     */
    override suspend fun getAssignee(taskId: Long): Person? {
        return taskRepository.getById(taskId)?.assigneeId?.let {
            personRepository.getById(it)
        }
    }
}
