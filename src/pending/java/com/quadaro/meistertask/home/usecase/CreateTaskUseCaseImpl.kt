package com.quadaro.meistertask.home.usecase

import com.quadaro.shared.model.Task
import com.quadaro.shared.repository.TaskRepository
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject

@ContributesBinding(
    boundType = CreateTaskUseCase::class,
    scope = AppScope::class
)
internal class CreateTaskUseCaseImpl @Inject constructor(private val taskRepository: TaskRepository): CreateTaskUseCase {

    /**
     * An invalid builder returns null without creating or saving anything.
     */
    override suspend fun createTask(builder: CreateTaskUseCase.Builder): Task? =
        if (builder.isValid().not()) {
            null
        } else {
            val task: Task = taskRepository.newTask()
            task.name = builder.name
            task.notes = builder.notes
            task.sectionId = builder.sectionId
            // The sequence is taken for the target section, so the task's order depends on that
            // section's existing tasks.
            val nextSequence: Double = taskRepository.nextSequence(builder.sectionId)
            task.sequence = nextSequence
            task.status = Task.TaskStatus.Actionable
            taskRepository.save(task)
            task
        }
}
