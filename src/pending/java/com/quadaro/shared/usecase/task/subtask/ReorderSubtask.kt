/*
 * Moves a subtask within its parent's list by shifting the stored positions between its old and
 * new slot by one, then giving it the target's position. fromPosition and toPosition index the
 * fetched list, while stored position values are what get compared and rewritten.
 */
package com.quadaro.shared.usecase.task.subtask

import com.quadaro.shared.model.ui.taskrelationship.TaskRelation
import com.quadaro.shared.repository.TaskRelationshipRepository
import javax.inject.Inject

class ReorderSubtask @Inject constructor(
    private val taskRelationshipRepository: TaskRelationshipRepository,
) {
    suspend fun reorder(
        parentTaskId: Long,
        fromPosition: Int,
        toPosition: Int,
    ) {
        val subtaskRelations =
            taskRelationshipRepository.getRelationships(
                taskId = parentTaskId,
                type = TaskRelation.SUBTASK(TaskRelation.SUBTASK.Type.PARENT).relationshipType,
            )
        // Both indexes must lie within the fetched list, or the lookup throws.
        val subtaskToMove = subtaskRelations[fromPosition]
        val oldPosition = subtaskToMove.position
        val newPosition = subtaskRelations[toPosition].position
        if (newPosition > oldPosition) {
            // Move element down
            for (otherTask in subtaskRelations) {
                // Example: moving from stored position 1 to 3 decrements the subtasks at 2 and 3
                // to 1 and 2, which frees 3 for the moved subtask.
                if (oldPosition + 1 <= otherTask.position && otherTask.position <= newPosition) {
                    otherTask.position--
                    otherTask.saveWithoutChangeEntry(false)
                }
            }
        } else {
            // Move element up
            for (otherTask in subtaskRelations) {
                // When both positions are equal, this range is empty and nothing shifts.
                if (newPosition <= otherTask.position && otherTask.position < oldPosition) {
                    otherTask.position++
                    otherTask.saveWithoutChangeEntry(false)
                }
            }
        }
        subtaskToMove.position = newPosition
        subtaskToMove.save()
    }
}
