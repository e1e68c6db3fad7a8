/*
 * Creates a task from validated params, placing it in the given section and marking it actionable
 * before saving it.
 */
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
     * Invalid params return null without creating or saving anything.
     */
    override suspend fun invoke(builder: CreateTaskUseCase.Params): Task? =
        if (builder.isValid().not()) {
            null
        } else {
            val task: Task = taskRepository.createTask()
            task.name = builder.name
            task.notes = builder.description
            task.setSectionId(builder.sectionId)
            // The sequence comes straight from the repository's highest value for the section, so
            // ordering within the section rests on that lookup.
            val nextSequence: Double = taskRepository.findHighestSequenceForTaskInSection(builder.sectionId)
            task.sequence = nextSequence
            task.setStatus(Task.TaskStatus.Actionable)
            // All fields are set on the new instance first, save runs once after them, and that
            // same instance is returned.
            task.save()
            task
        }
}
