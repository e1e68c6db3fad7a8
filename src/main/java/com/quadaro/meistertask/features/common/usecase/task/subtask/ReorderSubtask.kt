/*
 * Moves one subtask relation from one list index to another by shifting the stored positions of
 * the relations in between by one. The moved relation then takes the target's old position.
 */
package com.quadaro.meistertask.features.common.usecase.task.subtask

import com.quadaro.meistertask.model.TaskRelation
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
        val subtasks = taskRelationshipRepository.findForOwnerByType(
            ownerTaskId = parentTaskId,
            relationshipType = TaskRelation.SUBTASK(TaskRelation.SUBTASK.Type.PARENT).relationshipType,
        )
        // fromPosition and toPosition are indices into the returned list, not stored position
        // values. An index outside the list throws IndexOutOfBoundsException.
        val selectedSubtaskRelationship = subtasks[fromPosition]
        val selectedSubtaskSortedIndex = selectedSubtaskRelationship.position
        val replacedSubtaskSortedIndex = subtasks[toPosition].position
        // Moving down, for example from position 2 to 4 among positions 1 to 5, turns 3 and 4 into
        // 2 and 3. Moving up from 4 to 2 turns 2 and 3 into 3 and 4.
        if (replacedSubtaskSortedIndex > selectedSubtaskSortedIndex) {
            subtasks.forEach { subtask ->
                if (subtask.position in (selectedSubtaskSortedIndex + 1)..replacedSubtaskSortedIndex) {
                    subtask.position -= 1
                    subtask.saveWithoutChangeEntry(sendNotification = false)
                }
            }
        } else {
            subtasks.forEach { subtask ->
                if (subtask.position in replacedSubtaskSortedIndex until selectedSubtaskSortedIndex) {
                    subtask.position += 1
                    subtask.saveWithoutChangeEntry(sendNotification = false)
                }
            }
        }
        // The shifted relations are saved without a notification, while the moved one is saved
        // with save().
        selectedSubtaskRelationship.position = replacedSubtaskSortedIndex
        selectedSubtaskRelationship.save()
    }
}
