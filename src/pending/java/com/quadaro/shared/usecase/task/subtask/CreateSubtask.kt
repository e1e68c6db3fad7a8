/*
 * Creates a named subtask in its parent's section, placed directly after the parent in sequence
 * order. It then records a SUBTASK CHILD relationship with the parent as owner and the subtask as
 * target. The subtask is saved first because the relationship stores its remoteId. It returns
 * silently if the parent is missing or has no section id. When isParentNewTask is true, both
 * records are saved with saveWithoutChangeEntry(true) instead of save().
 */
package com.quadaro.shared.usecase.task.subtask

import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.SequencedModel
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.task.TaskType
import com.quadaro.shared.model.ui.taskrelationship.TaskRelation
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.TaskRelationshipRepository
import com.quadaro.shared.repository.TaskRepository
import javax.inject.Inject

class CreateSubtask @Inject constructor(
    private val taskRepository: TaskRepository,
    private val taskRelationshipRepository: TaskRelationshipRepository,
    private val projectRepository: ProjectRepository,
) {

    private suspend fun getSequenceForSubtask(sectionId: Long, parentTaskId: Long): Double {
        val tasks = taskRepository.getTasksInSection(sectionId, listOf(Task.TaskStatus.Actionable, Task.TaskStatus.BeingCreated))
        // If the parent is not among the Actionable or BeingCreated tasks, indexOfFirst gives -1,
        // so the target position becomes 0, the top of the section.
        val parentTaskIndex = tasks.indexOfFirst { it.remoteId == parentTaskId }
        // The position is the slot after the parent. For example, a parent at index 2 asks for the
        // sequence at position 3, which lies between it and the next task.
        return SequencedModel.getSequenceForPosition(tasks, parentTaskIndex + 1)
    }

    suspend operator fun invoke(parentTaskId: Long, subtaskName: String, isParentNewTask: Boolean) {
        val parentTask = taskRepository.findById(parentTaskId, true) ?: return
        val project = projectRepository.getProject(Identifier.Id(parentTaskId))
        // A missing project leaves the token null, and that null is stored on the relationship
        // unchanged.
        val projectToken = project?.token
        val sectionId = parentTask.sectionId ?: return

        val subtask = taskRepository.create()
        subtask.name = subtaskName
        subtask.type = TaskType.Subtask
        subtask.sequence = getSequenceForSubtask(sectionId, parentTaskId)
        subtask.setSectionId(sectionId)
        subtask.setStatus(Task.TaskStatus.Actionable)

        if (isParentNewTask) {
            subtask.saveWithoutChangeEntry(true)
        } else {
            subtask.save()
        }

        // Now that the subtask exists, create the relationship
        val taskRelation = taskRelationshipRepository.createEntity()
        taskRelation.relationshipType = TaskRelation.SUBTASK(TaskRelation.SUBTASK.Type.CHILD).relationshipType
        taskRelation.primary = true
        taskRelation.targetProjectToken = projectToken
        taskRelation.targetStatus = parentTask.status

        // The parent task owns the relationship, the subtask is its target
        taskRelation.ownerTaskID = parentTaskId
        taskRelation.targetTaskID = subtask.remoteId

        taskRelation.ownerName = parentTask.name
        taskRelation.targetName = subtask.name

        // The position comes from the parent's existing relationships, so the new link goes after
        // them.
        taskRelation.position = taskRelationshipRepository.getNextPosition(parentTaskId)

        if (isParentNewTask) {
            taskRelation.saveWithoutChangeEntry(true)
        } else {
            taskRelation.save()
        }
    }
}
