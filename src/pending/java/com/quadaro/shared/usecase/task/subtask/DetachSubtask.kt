/*
 * Unlinks a subtask from its parent and resets both tasks to regular. The link is deleted before
 * the parent's remaining subtask relations are counted, so that check already sees the removal.
 */
package com.quadaro.shared.usecase.task.subtask

import com.quadaro.shared.model.task.TaskType
import com.quadaro.shared.model.ui.taskrelationship.TaskRelation
import com.quadaro.shared.repository.TaskRelationshipRepository
import com.quadaro.shared.repository.TaskRepository
import javax.inject.Inject

class DetachSubtask @Inject constructor(
    private val taskRelationshipRepository: TaskRelationshipRepository,
    private val taskRepository: TaskRepository,
) {
    suspend fun detach(
        parentId: Long,
        subtaskId: Long,
    ) {
        // The link is looked up from the parent's side; if none exists, nothing is deleted, but
        // the subtask is still reset below.
        taskRelationshipRepository
            .getTaskRelationship(
                taskId = parentId,
                relatedTaskId = subtaskId,
                type = TaskRelation.SUBTASK(TaskRelation.SUBTASK.Type.PARENT).relationshipType,
            )?.delete()

        // Change Task Type from Parent -> Regular
        if (taskRepository.getSubtaskRelations(parentId).isEmpty()) {
            taskRepository.getTaskById(parentId)?.apply {
                type = TaskType.Regular
                saveWithoutChangeEntry(true)
            }
        }

        // Change Task Type from Child -> Regular
        taskRepository.getTaskById(subtaskId)?.apply {
            // This reset runs even when the parent keeps other subtasks, because only this child
            // lost its link.
            type = TaskType.Regular
            saveWithoutChangeEntry(true)
        }
    }
}
