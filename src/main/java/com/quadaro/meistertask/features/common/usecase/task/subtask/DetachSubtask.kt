/*
 * Removes the link between a parent and one subtask and turns the detached task back into a
 * regular task. The parent is also turned back into a regular task once nothing remains under it.
 * The relation is deleted before findSubtasks runs, so the detached task is not counted.
 */
package com.quadaro.meistertask.features.common.usecase.task.subtask

import com.quadaro.meistertask.model.TaskRelation
import com.quadaro.shared.model.task.TaskType
import com.quadaro.shared.repository.TaskRelationshipRepository
import com.quadaro.shared.repository.TaskRepository
import javax.inject.Inject

class DetachSubtask @Inject constructor(
    private val taskRelationshipRepository: TaskRelationshipRepository,
    private val taskRepository: TaskRepository,
) {
    suspend fun detach(parentId: Long, subtaskId: Long) {
        // If no matching relation is found, nothing is deleted, but the type changes below still
        // run.
        taskRelationshipRepository.findWithOwnerAndTargetId(
            ownerTaskId = parentId,
            targetTaskId = subtaskId,
            relationshipType = TaskRelation.SUBTASK(TaskRelation.SUBTASK.Type.PARENT).relationshipType,
        )
            ?.delete()
        val subtasks = taskRepository.findSubtasks(parentId)
        // The parent becomes a regular task again once it has no subtasks left.
        if (subtasks.isEmpty()) {
            taskRepository.loadById(parentId)?.apply {
                type = TaskType.Regular
                saveWithoutChangeEntry(sendNotification = true)
            }
        }
        // The subtask is reset whether or not a relation was found.
        taskRepository.loadById(subtaskId)?.apply {
            type = TaskType.Regular
            saveWithoutChangeEntry(sendNotification = true)
        }
    }
}
