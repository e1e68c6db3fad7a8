/*
 * Creates a subtask under an existing parent task by saving a new task of subtask type in the
 * parent's section and then a relationship record that links the parent to it. The task is saved
 * first, because its remoteId is written into the relationship as targetTaskID. When the parent is
 * itself new, both records are saved without a change entry and with a notification; otherwise a
 * plain save is used.
 */
package com.quadaro.meistertask.features.common.usecase.task.subtask

import com.quadaro.meistertask.model.TaskRelation
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.SequencedModel
import com.quadaro.shared.model.Task
import com.quadaro.shared.model.task.TaskType
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.TaskRelationshipRepository
import com.quadaro.shared.repository.TaskRepository
import javax.inject.Inject

class CreateSubtask @Inject constructor(
    private val taskRepository: TaskRepository,
    private val taskRelationshipRepository: TaskRelationshipRepository,
    private val projectRepository: ProjectRepository,
) {
    // Places the new subtask directly after its parent within the section.
    private suspend fun getSequenceForSubtask(sectionID: Long, parentID: Long): Double {
        val tasks = taskRepository.findTasksBySectionAndStatus(
            sectionID,
            listOf(
                Task.TaskStatus.Actionable,
                Task.TaskStatus.BeingCreated,
            )
        )
        // indexOfFirst gives -1 when the parent is not among the listed tasks, so the index
        // becomes 0 and the subtask is placed first. If the parent sits at index 2, the subtask
        // takes index 3.
        val index = tasks.indexOfFirst { it.remoteId == parentID } + 1
        return SequencedModel.getSequenceForPosition(tasks, index)
    }

    suspend fun createSubtask(
        parentTaskId: Long,
        subtaskName: String,
        isParentNewTask: Boolean,
    ) {
        // A parent that cannot be loaded ends the call quietly, and nothing is created.
        val parentTask = taskRepository.loadById(parentTaskId) ?: return
        // The token is null when no project is returned, and it is then stored as a null
        // targetProjectToken.
        val projectToken = projectRepository.getProject(Identifier.Id(parentTaskId))?.token

        val subtask = taskRepository.createTask().apply {
            name = subtaskName
            type = TaskType.Subtask
            // The sequence is taken from the tasks in the parent's section that are Actionable or
            // BeingCreated, before this task gets its section or is saved.
            sequence = getSequenceForSubtask(parentTask.sectionID.toLong(), parentTaskId)
            setSectionId(parentTask.sectionID.toLong())
            setStatus(Task.TaskStatus.Actionable)
            if (isParentNewTask) {
                saveWithoutChangeEntry(sendNotification = true)
            } else {
                save()
            }
        }

        taskRelationshipRepository.createEntity().apply {
            relationshipType = TaskRelation.SUBTASK(TaskRelation.SUBTASK.Type.CHILD).relationshipType
            isPrimary = true
            targetProjectToken = projectToken
            targetStatus = parentTask.status
            ownerTaskID = parentTaskId
            // This value is read after the save in the block above has run.
            targetTaskID = subtask.remoteId
            ownerName = parentTask.name
            targetName = subtask.name
            // Taken before this relation is saved, so the new subtask goes last: one past the highest
            // position (1 when there is none).
            position = taskRelationshipRepository.findHighestSubtaskTaskRelationshipPosition(parentTaskId)
            if (isParentNewTask) {
                saveWithoutChangeEntry(sendNotification = true)
            } else {
                save()
            }
        }
    }
}
